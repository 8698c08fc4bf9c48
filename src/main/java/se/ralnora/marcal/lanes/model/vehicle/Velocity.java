/*
 * Holds the x and y components of a post-crash velocity for CollisionSolver; toString prints them
 * as, for example, [x:1.5, y:-2.0].
 */
package se.ralnora.marcal.lanes.model.vehicle;

final class Velocity {
	
	public float vx;
	public float vy;
	
	final CollisionSolver owner;
	
	Velocity(CollisionSolver owner) {
		this.owner = owner;
	}

	@Override
	public final String toString() {
		return "[x:" + vx + ", y:" + vy + "]";
	}
}
