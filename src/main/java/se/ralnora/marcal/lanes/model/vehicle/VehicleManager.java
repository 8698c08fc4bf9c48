/*
 * Runs all traffic each frame. It updates every vehicle, removes those with no next node from the
 * game's sprites, and then works in one of two phases. While spawning, it spawns vehicles from the
 * schedules, checks blocked vehicles for crashes, and sets target speeds for car following,
 * obstacles and turns. The first crash hands the pair to CollisionSolver, fires a "crash" property
 * change and ends spawning. After that, each update runs the collision solver and stops any
 * vehicle touching another vehicle or an obstacle.
 */
package se.ralnora.marcal.lanes.model.vehicle;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.ralnora.marcal.lanes.GameSession;
import se.ralnora.marcal.lanes.graphics.RenderableList;
import se.ralnora.marcal.lanes.model.Shaped;
import se.ralnora.marcal.lanes.model.LinkedSignal;
import se.ralnora.marcal.lanes.model.Updatable;
import se.ralnora.marcal.lanes.model.vehicle.node.SpawnSchedule;
import se.ralnora.marcal.lanes.a.Path;

/**
 * Manages factories and vehicles, including creation and destruction.
 */
public final class VehicleManager implements Updatable {

	private final PropertyChangeSupport changeSupport;
	private List spawnNodes;
	private List vehicles;
	private List obstacles;
	/**
	 * True from construction until stopSpawning; nothing here sets it back.
	 */
	private boolean spawning;
	private CollisionSolver collisionSolver;
	/**
	 * Maps each SpawnSchedule to the last vehicle it spawned, which sets the spacing for the next
	 * spawn.
	 */
	private Map vehicleByNode;
	private GameSession game;
	
	public VehicleManager(GameSession game) {
		spawning = true;
		changeSupport = new PropertyChangeSupport(this);
		spawnNodes = new ArrayList();
		vehicles = new ArrayList();
		obstacles = new ArrayList();
		collisionSolver = new CollisionSolver();
		vehicleByNode = new HashMap();
		this.game = game;
	}

	public final boolean addSpawnNode(final SpawnSchedule spawnNode) {
		return spawnNodes.add(spawnNode);
	}

	public final boolean addObstacle(Shaped obstacle) {
		return obstacles.add(obstacle);
	}

	@Override
	public final void update(float delta) {
		for (int i = 0; i < vehicles.size(); i++) {
			((Vehicle)vehicles.get(i)).update(delta);
		}

		// Garbage collect controlled finished vehicles
		for (int i = 0; i < vehicles.size(); ) {
			if (((Vehicle)vehicles.get(i)).hasNoNextNode()) {
				// The cast means every vehicle here must also be a RenderableList.
				game.getSprites().removeAll(((RenderableList)vehicles.get(i)));
				((Vehicle)vehicles.get(i)).releaseEffect();
				vehicles.remove(vehicles.get(i));
			} else {
				i++;
			}
		}

		if (spawning) {
			// Spawning.
			for (int i = 0; i < spawnNodes.size(); ++i) {
				final SpawnSchedule sn = (SpawnSchedule)spawnNodes.get(i);
				if (sn.tick(delta)) {
					Vehicle lastVehicle = (Vehicle) vehicleByNode.get(sn);
					
					// Spawn normally if the last vehicle is more than 100 units away,
					// spawn at zero speed if it is more than 60 units away, otherwise wait.
					if (lastVehicle != null) {
						// For example, a last vehicle 80 units from the head means the next one
						// spawns at speed 0; at 50 units this tick spawns nothing.
						double xDist = sn.getHead().getX() - lastVehicle.getX();
						double yDist = sn.getHead().getY() - lastVehicle.getY();
						double dist = Math.sqrt(xDist * xDist + yDist * yDist);
						if (dist > 100) {
							spawnVehicle(sn, -1);
						} else if (dist > 60) {
							spawnVehicle(sn, 0);
						}
					} else {
						// A schedule with no recorded vehicle yet spawns normally.
						spawnVehicle(sn, -1);
					}
				}
			}
			
			for (int i = 0; i < vehicles.size(); i++) {
				final Vehicle a = ((Vehicle)vehicles.get(i));
				// Crashes.
				if (a.isBlocked()) {
					// Starting at i + 1 tests each pair once; a crash needs both vehicles blocked.
					for (int j = i + 1; j < vehicles.size(); j++) {
						final Vehicle b = ((Vehicle)vehicles.get(j));

						if (a != b && b.isBlocked() && a.getShape().intersects(b.getShape())) {
							collisionSolver.resolveCrash(a, b, vehicles);
							// The old value 1 and new value 0 differ, so PropertyChangeSupport
							// delivers the event.
							changeSupport.firePropertyChange("crash",1,0);
							stopSpawning();
							// Returning here skips the speed handling of the remaining vehicles
							// for this frame.
							return;
						}
					}
				}

				// Car following.
				boolean stopped = false;
				for (int j = 0; j < vehicles.size(); j++) {
					final Vehicle b = ((Vehicle)vehicles.get(j));

					// Only vehicles sharing a path slow a follower, which is capped to the speed
					// of each one its extraBounds touch.
					if (a != b && a.sharesPathWith(b)) {
						if (a.getExtraBounds().intersects(b.getShape())) {
							a.limitTargetSpeed(b.getSpeed());
							stopped = true;
						}
					}
				}
				for (int j = 0; j < obstacles.size(); j++) {
					final Shaped s = ((Shaped)obstacles.get(j));

					// Reds and other blockings.
					Path p = null;
					// A LinkedSignal stops only vehicles whose current lane is its junction; any
					// other obstacle stops every unfinished vehicle whose extraBounds touch it.
					if (s instanceof LinkedSignal) {
						p = (((LinkedSignal)s).getJunction());
					}
					if (!a.isFinished() && (p == null || p == a.getCurrentLane()) && a.getExtraBounds().intersects(s.getShape())) {
						a.limitTargetSpeed(0.0f);
						stopped = true;
						break;
					}
				}
				// restoreSpeed runs only when no vehicle or obstacle limited the speed this frame.
				if (!stopped) {
					a.restoreSpeed();
				}
				// The turning cap of 3.5 comes after any restore, so it holds even for a vehicle
				// with a clear road.
				if(a.isTurning()) {
					a.limitTargetSpeed(3.5f);
				}
			}
		
		} else {
			// After a crash, contacts drift first. Then any vehicle whose extraBounds touch
			// another vehicle or any obstacle, regardless of signal lane, gets target speed 0.
			collisionSolver.update(delta);
			
			// Stop vehicles
			for (int i = 0; i < vehicles.size(); i++) {
				for (int j = 0; j < vehicles.size(); j++) {
					if (i != j && ((Vehicle)vehicles.get(i)).getExtraBounds().intersects(((Vehicle) vehicles.get(j)).getShape())) {
						((Vehicle)vehicles.get(i)).limitTargetSpeed(0.0f);
						break;
					}
				}
				for (int j = 0; j < obstacles.size(); j++) {
					if (((Vehicle)vehicles.get(i)).getExtraBounds().intersects(((Shaped) obstacles.get(j)).getShape())) {
						((Vehicle)vehicles.get(i)).limitTargetSpeed(0.0f);
						break;
					}
				}
			}
		}
	}

	private void spawnVehicle(SpawnSchedule sn, int speed) {
		// sn.next() is passed to the factory; a null result leaves the lists and the last-vehicle
		// map unchanged.
		Vehicle toSpawn = VehicleFactory.createVehicle(sn.getHead(), sn.next());
		if (toSpawn == null) {
			return;
		}
		game.getSprites().addAll(toSpawn);
		vehicles.add(toSpawn);
		vehicleByNode.put(sn, toSpawn);
		// -1 keeps the speed the factory gave; any other value, which here is only 0, overrides
		// it.
		if (speed != -1) {
			toSpawn.setSpeed(speed);
		}
	}

	/**
	 * update also calls this on the first crash; every current vehicle is told to stop driving.
	 */
	public final void stopSpawning() {
		spawning = false;
		for (int i = 0; i < vehicles.size(); ++i) {
			((Vehicle)vehicles.get(i)).stopDriving();
		}
	}
	
	public final void addListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}
}
