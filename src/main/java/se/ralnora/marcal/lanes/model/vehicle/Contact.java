/*
 * Pairs a vehicle with the velocity and spin that CollisionSolver applies to it after a crash.
 */
package se.ralnora.marcal.lanes.model.vehicle;

final class Contact {
	float spin;
	Velocity velocity;
	Vehicle vehicle;
	final CollisionSolver owner;
	
	public Contact(CollisionSolver owner, Velocity velocity, Vehicle vehicle) {
		this.owner = owner;
		this.velocity = velocity;
		this.vehicle = vehicle;
	}
	
	/**
	 * Each call keeps 95% of velocity and spin; after 10 calls about 0.60 of the original remains.
	 */
	public final void damp() {
		velocity.vx *= 0.95f;
		velocity.vy *= 0.95f;
		spin *= 0.95f;
	}
}
