/*
 * Simulates the aftermath of a crash. resolveCrash stores the vehicle list and turns the two
 * colliding vehicles into Contacts. Each later update moves every contact by its velocity and
 * spin, damps them, and pulls any not-yet-contacted vehicle that a contact touches into the pile
 * through applyImpulse. Contacts are never removed, so a vehicle once hit keeps drifting until
 * damping brings it to rest. Until resolveCrash has run, update does nothing because the contact
 * list is empty.
 */
package se.ralnora.marcal.lanes.model.vehicle;

import java.util.ArrayList;
import java.util.List;

import se.ralnora.marcal.lanes.model.Updatable;
import se.ralnora.marcal.lanes.b.SoundManager;

public final class CollisionSolver implements Updatable {

	/**
	 * resolveCrash sets this; update only reads it while contacts exist, which also happens only
	 * after resolveCrash.
	 */
	private List vehicles;
	private List contacts;		
	
	public CollisionSolver() {
		
		contacts = new ArrayList();
	}
	
	@Override
	public final void update(float delta) { 
		for (int i = 0; i < contacts.size(); i++) {
			Contact c = (Contact)contacts.get(i);
			// Velocities are per 1/60 second, so delta * 60 scales them: vx 2 at delta 1/30 moves
			// the vehicle 4 units.
			c.vehicle.setX(c.vehicle.getX() + c.velocity.vx * delta * 60.0f);
			c.vehicle.setY(c.vehicle.getY() + c.velocity.vy * delta * 60.0f);
			c.vehicle.setAngle(c.vehicle.getAngle() + c.spin * delta * 60.0f);
			// Damping is applied per call, not per second, so it decays faster at higher frame
			// rates.
			c.damp();
			
		}
		
		// Check collision with all vehicles not yet in contact
		for (int i = 0; i < contacts.size(); i++) {
			for (int j = 0; j < vehicles.size(); j++) {
				boolean isset = false;
				Vehicle go = (Vehicle)vehicles.get(j);
				for (int k = 0; k < contacts.size(); k++) {
					if (((Contact)contacts.get(k)).vehicle == go) {
						isset = true;
						break;
					}
				}
				if (isset) continue;
				
				if (((Contact)contacts.get(i)).vehicle.getShape().intersects(((Vehicle)vehicles.get(j)).getShape())) {
					applyImpulse(((Contact)contacts.get(i)).vehicle, (Vehicle)vehicles.get(j));
				}
			}
			
		}
	}
	
	public final void resolveCrash(Vehicle a, Vehicle b, List vehicles) {
		// Stopping all sounds first leaves only the crash sounds playing.
		SoundManager.getInstance().stopAll();
		this.vehicles = vehicles;
		applyImpulse(a, b); 
		SoundManager.crash.playRandom();
	}
	
	/**
	 * Acts only when at least one of the two vehicles is not yet a contact. A vehicle entering the
	 * pile is deactivated, gets a velocity from its angle and speed, and is halted; an existing
	 * contact keeps its current velocity. Each then receives 30% of its own velocity plus 60% of
	 * the other's.
	 */
	private void applyImpulse(Vehicle a, Vehicle b) {
		SoundManager.crash2.playRandom();
		
		Contact ca = findContact(a);
		Contact cb = findContact(b);
		
		// If both are already contacts nothing changes, although crash2 has already played.
		if ((ca == null) || (cb == null)) {
			float vax;
			float vay;
			if (ca == null) {
				a.deactivate();
				vax = (float)Math.cos(a.getAngle()) * a.getSpeed();
				vay = -(float)Math.sin(a.getAngle()) * a.getSpeed();
				a.halt();
			} else {
				vax = ca.velocity.vx;
				vay = ca.velocity.vy;
			}
			
			float vbx;
			float vby;
			if (cb == null) {
				b.deactivate();
				vbx = (float)Math.cos(b.getAngle()) * b.getSpeed();
				vby = -(float)Math.sin(b.getAngle()) * b.getSpeed();
				b.halt();
			} else {
				vbx = cb.velocity.vx;
				vby = cb.velocity.vy;
			}
		
			Velocity va2 = new Velocity(this);
			// For example, a moving at (2, 0) into a stationary b gives a (0.6, 0) and b (1.2, 0).
			va2.vx = vax * 0.3f + vbx * 0.6f;
			va2.vy = vay * 0.3f + vby * 0.6f;
			
			Velocity vb2 = new Velocity(this);
			vb2.vx = vbx * 0.3f + vax * 0.6f;
			vb2.vy = vby * 0.3f + vay * 0.6f;
			
			// Wrapping keeps the angle difference within -π to π: b at 3.0 and a at -3.0 give 6.0,
			// which wraps to about -0.28.
			float angSpread = b.getAngle() - a.getAngle();
			if (angSpread >= Math.PI) {
				angSpread -= 2.0f * Math.PI;
			} else if (angSpread <= -Math.PI) {
				angSpread += 2.0f * Math.PI;
			}
			
			if (ca == null) {
				// The fresh Velocity only satisfies the constructor; va2 replaces it two lines
				// below.
				ca = new Contact(this, new Velocity(this), a);
				contacts.add(ca);
			}
			// Spin accumulates: a random amount between 0 and 5% of the angle difference is added
			// to whatever spin the contact already has.
			ca.spin += (float)(Math.random() * angSpread) * 0.05f;
			ca.velocity = va2;
			
			if (cb == null) {
				cb = new Contact(this, new Velocity(this), b);
				contacts.add(cb);
			}
			cb.spin += (float)(Math.random() * angSpread) * 0.05f;
			cb.velocity = vb2;
		}
	}
	
	private Contact findContact(Vehicle car) {
		for (int i = 0; i < contacts.size(); i++) {
			// Matches by identity, so only the same vehicle object counts.
			if (((Contact)contacts.get(i)).vehicle == car) return (Contact)contacts.get(i);
		}
		
		return null;
	}
}
