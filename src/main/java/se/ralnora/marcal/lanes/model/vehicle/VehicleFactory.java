/*
 * Builds and recycles vehicles for each kind of traffic. Each Type constant has a create method
 * that picks a concrete vehicle from the static mode and random draws, and keeps its own pool of
 * vehicles to reuse. setMode stores the mode and then refills the pools whose mask bit is set in
 * the lanes argument, so create already sees the new mode while filling. createVehicle looks up a
 * Type by index and calls obtain, which hands back a pooled vehicle that has no next node or else
 * creates and pools a new one.
 */
package se.ralnora.marcal.lanes.model.vehicle;

import java.util.ArrayList;
import java.util.List;

import se.ralnora.marcal.lanes.a.Node;
import se.ralnora.marcal.lanes.model.vehicle.node.CountNode;
import se.ralnora.marcal.lanes.b.SoundManager;

public final class VehicleFactory {
	
	/**
	 * Identifies different types of vehicles
	 *
	 */
	public enum Type {
		/**
		 * The first argument is the type number, which sets the lane mask bit, and the second is
		 * how many vehicles fillPool pre-creates.
		 */
		CAR (0, 15) {
			@Override
			public Vehicle create(Node target) {
				Vehicle ret = null;
				// The mode picks the vehicle set; with a mode other than 0, 1 or 2 no case matches
				// and null is returned.
				switch(mode) {
				case 0:
					// Casting Math.random() * 13 to int gives 0 to 12, so each of the 13 cars is
					// equally likely.
					switch((int)(Math.random() * 13)) {
					case 0: ret = new Car(target, 4, "car1", 1, 3, 52, 18, 14, 12, 3, CountNode.Bonus.NORMAL); break;
					case 1: ret = new Car(target, 4, "car2", 3, 3, 48, 18, 14, 12, 3, CountNode.Bonus.NORMAL); break;
					case 2: ret = new Car(target, 4, "car3", 1, 3, 52, 18, 14, 12, 3, CountNode.Bonus.NORMAL); break;
					case 3: ret = new Car(target, 4, "car4", 1, 3, 52, 18, 14, 12, 3, CountNode.Bonus.NORMAL); break;
					case 4: ret = new Car(target, 4, "car5", 4, 3, 52, 18, 14, 12, 3, CountNode.Bonus.NORMAL); break;
					case 5: ret = new Car(target, 4, "car6", 2, 3, 43, 18, 10, 12, 3, CountNode.Bonus.NORMAL); break;
					case 6: ret = new Car(target, 4, "car7", 5, 3, 48, 18, 13, 12, 3, CountNode.Bonus.NORMAL); break;
					case 7: ret = new Car(target, 4, "car8", 2, 3, 48, 18, 11, 12, 3, CountNode.Bonus.NORMAL); break;
					case 8: ret = new Car(target, 4, "car9", 1, 3, 52, 18, 14, 12, 3, CountNode.Bonus.NORMAL); break;
					case 9: ret = new Car(target, 4, "car10", 1, 3, 52, 18, 14, 12, 3, CountNode.Bonus.NORMAL); break;
					case 10: ret = new Car(target, 4, "car11", 1, 3, 52, 18, 14, 12, 3, CountNode.Bonus.NORMAL); break;
					case 11: ret = new Car(target, 4, "car12", 2, 3, 44, 18, 12, 12, 3, CountNode.Bonus.NORMAL); break;
					case 12: ret = new Car(target, 4, "car13", 3, 3, 48, 18, 12, 12, 3, CountNode.Bonus.NORMAL); break;
					} break;
				case 1:
				switch((int)(Math.random() * 3)) {
				case 0: ret = new Car(target, 4, "carfut1", 3, 4, 27, 16, 10, 12, 3, CountNode.Bonus.NORMAL); break;
				case 1: ret = new Car(target, 4, "carfut2", 3, 3, 28, 18, 10, 12, 3, CountNode.Bonus.NORMAL); break;
				case 2: ret = new Car(target, 4, "carfut3", 5, 3, 25, 18, 10, 12, 3, CountNode.Bonus.NORMAL); break;
				} ret.setRevvingSound(SoundManager.carRevLoop); break;
				case 2:
				  ret = new Car(target, 2.5f, "realc1", 4, 2, 26, 11, 10, 7, 3, CountNode.Bonus.NORMAL, true);
				}
				return ret;
			}
		},
		BUS (1, 4) {
			@Override
			public Vehicle create(Node target) {
				Vehicle ret = null;
				switch(mode) {
				case 0:
					ret = new ImageVehicle(target, 3, "bus1", 5, 120, 24, 80, CountNode.Bonus.BUS);
					ret.setAmbientSound(SoundManager.heavyHorn);
					ret.setRevvingSound(SoundManager.heavyRevving);
					break;
				case 1:
					ret = new ImageVehicle(target, 3, "busfut1", 5, 120, 24, 80, CountNode.Bonus.BUS);
					ret.setAmbientSound(SoundManager.heavyHorn);
					ret.setRevvingSound(SoundManager.carRevLoop);
					break;
				} return ret;
			}
		},
		TRAM (2, 4) {
			private final String[] bodyTexture = {"tram1"};
			@Override
			public Vehicle create(Node target) {				
				SegmentedVehicle ret = null;
				switch(mode) {
				case 0:
					// In mode 0, half the draws return a MediumTram straight away and the other
					// half build a VariableTram from the shared body texture list.
					switch ((int)(Math.random()*2)) {
					case 0:
					return new MediumTram(target);
					case 1: ret = new VariableTram(target, bodyTexture, "tram1", 120, 2, CountNode.Bonus.TRAM); break;
					}
					break;
				case 1: ret = new LongTram(target); break;
				} return ret;
			}	
		},
		PLOW (3, 6) {
			@Override
			public Vehicle create(Node target) {
				return new BeaconVehicle(target, "plow", CountNode.Bonus.TRUCK);
			}
		},
		AMBULANCE (4, 4) {
			@Override
			public Vehicle create(Node target) {
				Vehicle ret = null;
				switch(mode) {
				case 0: 
					ret = new SingleSirenVehicle(target, "ambu1", 2, 2, 49, 20, 14, CountNode.Bonus.EMERGENCY, 32, SirenLights.sirenBlue);
					break;
				case 1:
					ret = new SingleSirenVehicle(target, "ambfut", 3, 3, 42, 18, 15, CountNode.Bonus.EMERGENCY, 31, SirenLights.sirenRed);
					ret.setRevvingSound(SoundManager.carRevLoop);
					break;
				} return ret;
			}
		},
		POLICE (5, 4) {
			@Override
			public Vehicle create(Node target) {
				Vehicle ret = null;
				switch(mode) {
				case 0:
					switch ((int)(Math.random() * 2)) {
					case 0: ret = new SingleSirenVehicle(target, "police1", 1, 3, 52, 18, 14, CountNode.Bonus.EMERGENCY, 21,
							SirenLights.sirenBlue); break;
					case 1: ret = new SingleSirenVehicle(target, "police2", 1, 3, 52, 18, 14, CountNode.Bonus.EMERGENCY, 22,
							SirenLights.sirenBlue); break;
					} break;
				case 1: ret = new SingleSirenVehicle(target, "polfut", 3, 4, 28, 16, 10, CountNode.Bonus.EMERGENCY, 14,
						SirenLights.sirenRed); ret.setRevvingSound(SoundManager.carRevLoop); break;
				} return ret;
			}
		},
		FIRE_TRUCK (6, 4) {
			@Override
			public Vehicle create(Node target) {
				return new FireTruck(target);
			}
		},
		LORRY (7, 6) {
			@Override
			public Vehicle create(Node target) {
				Vehicle ret = null;
				switch(mode) {
				case 0:
					int i = (int)(Math.random() * 4);
					switch(i) {
					case 0: ret = new ImageVehicle(target, 3, "truck1", 5, 88, 24, 56, CountNode.Bonus.TRUCK); break;
					case 1:
					// Cases 1 and 2 share the trailer draw, and the second switch on the same i
					// then picks which tractor tows it.
					case 2:
					    Trailer t = null;
						switch((int)(Math.random() * 2)) {
						// The trailer gets this Type as its owner.
						case 0: t = new Trailer(this, "trail1", CountNode.Bonus.NONE); break;
						case 1: t = new Trailer(this, "trail2", CountNode.Bonus.NONE); break;
						}
						switch(i) {
						case 1: ret = new TowingVehicle(target, "trctr1", 1, 1, 51, 22, 11, t, 55, 0, CountNode.Bonus.SEMI); break;
						case 2: ret = new TowingVehicle(target, "trctr2", 1, 1, 41, 22, 11, t, 55, 0, CountNode.Bonus.SEMI); break;
						} break;
					case 3: ret = new ImageVehicle(target, 3, "truck2", 5, 90, 24, 56, CountNode.Bonus.TRUCK); break;
					} ret.setAmbientSound(SoundManager.heavyHorn);
					ret.setRevvingSound(SoundManager.heavyRevving);
					break;
				case 1:
					ret = new Car(target, 3, "trcfut", 3, 2, 49, 20, 11, 12, 3, CountNode.Bonus.TRUCK); ret.setRevvingSound(SoundManager.carRevLoop); break;
				} return ret;
			}
		},
		TRAIN_COMMUTE (8, 3) {
			private final String[] bodyTexture = {"trainP1"};
			@Override
			public Vehicle create(Node target) {
				return new VariableTram(target, bodyTexture, "trainE1", 150, 4, CountNode.Bonus.TRAIN);
			}	
		},
		TRAIN_FREIGHT (9, 3) {
			private final String[] bodyTexture = {"trainP2", "trainP3"};
			@Override
			public Vehicle create(Node target) {
				return new VariableTram(target, bodyTexture, "trainE2", 130, 4, CountNode.Bonus.TRAIN);
			}
		},
		TRAFFIC_DOWNTOWN (10, 15) {
			@Override
			public Vehicle create(Node target) {
				return CAR.create(target);
			}
			@Override
			public Vehicle obtain(Node target) {
				Vehicle ret;
				// About 2 percent of downtown draws become an ambulance or police car, half each,
				// taken from those types' own pools.
				if (Math.random() < 0.02f)
					ret = (Math.random() < 0.5) ? AMBULANCE.obtain(target) : POLICE.obtain(target);
				else
					ret = super.obtain(target);
				// The lane index is set again to CAR's mask (1 << 0 = 1), replacing the mask
				// obtain just set, so every vehicle from this type uses car lanes.
				ret.setLaneIndex(CAR.getMask());
				return ret;
			}
		},
		TRAFFIC_INDUSTRIAL_SPECIAL (11, 6) {
			@Override
			public Vehicle create(Node target) {
				Vehicle ret;
				// One draw in ten is an emergency vehicle: 30 percent of those are police and 70
				// percent fire trucks, so about 3 and 7 percent overall.
				if (Math.random() < 0.1f)
					ret = (Math.random() < 0.3f) ? POLICE.obtain(target) : FIRE_TRUCK.obtain(target);
				else {
					switch ((int)(Math.random()*2)) {
					case 0: ret = new Car(target, 4, "van1", 3, 2, 63, 22, 16, 13, 3, CountNode.Bonus.NORMAL); break;
					case 1:
						Car t = null;
						switch((int)(Math.random() * 2)) {
						case 0: t = new ShortVehicle(this, "trail3", CountNode.Bonus.NONE); break;
						case 1: t = new LongVehicle(this, "trail4", CountNode.Bonus.NONE); break;
						}
						// The towed trailer drawn just above is attached to one of three car
						// bodies picked here.
						switch((int)(Math.random() * 3)) {
						case 0: ret = new TowingVehicle(target, "car2", 3, 3, 48, 18, 3, t, 20, 3, CountNode.Bonus.NORMAL); break;
						case 1: ret = new TowingVehicle(target, "car5", 4, 3, 52, 18, 4, t, 20, 3, CountNode.Bonus.NORMAL); break;
						case 2: ret = new TowingVehicle(target, "car13", 3, 3, 48, 18, 3, t, 20, 3, CountNode.Bonus.NORMAL); break;
						default: ret = null; break;
						} break;
					default: ret = null; break;
					}
				}
				ret.setLaneIndex(CAR.getMask());
				return ret;
			}
		},
		PEDESTRIAN (12, 12) {
			@Override
			public Vehicle create(Node target) {
				// Always null, so no pedestrian is pooled or spawned.
				return null;
			}
		};
		
		/**
		 * Each constant builds one new vehicle for the given target; fillPool passes null as the
		 * target.
		 */
		public abstract Vehicle create(Node target);
		private int nbr; /* The number of the type */
		/**
		 * Index of the vehicle obtain handed out last; the next search starts just after it, so
		 * reuse rotates through the pool.
		 */
		private int poolP = 0;
		private int poolSize;
		private List pool;
		private int mask;
		
		/**
		 * Constructor
		 * 
		 * @param nbr the number of the Type
		 * @param poolSize size of the pool
		 */
		Type (int nbr, int poolSize) {
			this.nbr = nbr;
			this.poolSize = poolSize;
			pool = new ArrayList();
			// Bit nbr of the mask marks this type, e.g. LORRY with number 7 gets 1 << 7 = 128.
			mask = 1 << nbr;
		}
		// ----- pool management -----
		/**
		 * Clear the pool and fill it with newly created vehicles.
		 */
		public final void fillPool() {
			// Clearing first means repeated calls replace the pool rather than grow it.
			clearPool();
			for(int i = 0; i < poolSize; i++) {
				Vehicle v = create(null);
				// Null results are skipped, so a type whose create returns null keeps an empty
				// pool.
				if (v != null)
					pool.add(v);
			}
		}
		
		/**
		 * Get rid of all resources in the pool, removing references to them.
		 */
		public final void clearPool() {
			// Each vehicle releases its effect before the list drops it.
			for(int i = 0; i < pool.size(); i++)
				((Vehicle)pool.get(i)).releaseEffect();
			pool.clear();
		}
		
		/**
		 * Obtain a vehicle from the pool. If none is free,
		 * create one.
		 * 
		 * @param target the node to set as target
		 * @return a Vehicle, or null for a type that builds none
		 */
		public Vehicle obtain(Node target) {
			Vehicle ret;
			// The loop runs i from 1 to size and wraps with modulo; with size 4 and poolP 2 it
			// checks 3, 0, 1, then 2. On an empty pool it does not run, so no modulo by zero
			// occurs.
			for(int i = 1; i < pool.size() + 1; i++) {
				int index = (poolP + i) % pool.size();
				// A vehicle with no next node is taken as free and is reset onto the new target.
				if (((Vehicle)pool.get(index)).hasNoNextNode()) {
					((Vehicle)pool.get(index)).enterNode(target);
					((Vehicle)pool.get(index)).setLaneIndex(mask);
					poolP = index;
					return (Vehicle)pool.get(index);
				}
			}
			
			// When no pooled vehicle is free, a new one is built and added, so the pool can grow
			// past poolSize.
			ret = create(target);
			// A type that builds nothing, such as PEDESTRIAN, gives null to the caller.
			if (ret == null)
				return null;
			ret.setLaneIndex(mask);
			ret.enterNode(target);
			pool.add(ret);
			return ret;
		}

		public final int getMask() {
			return mask;
		}
	}

	static int mode = 0;

	/**
	 * The lanes argument is a bitmask of type masks, e.g. lanes 5 (binary 101) refills CAR and
	 * TRAM; other pools keep the vehicles they already have.
	 */
	public static void setMode(int lanes, int mode) {
		VehicleFactory.mode = mode;
		for (int i = 0; i < types.length; i++) {
			if ((types[i].getMask() & lanes) != 0)
				types[i].fillPool();
		}
	}

	public static void clearPools() {
		for (int i = 0; i < VehicleFactory.types.length; i++) {
			VehicleFactory.types[i].clearPool();
		}
	}
	
	/**
	 * values() is in declaration order and each type number equals its position, so index, number
	 * and mask bit line up.
	 */
	private static Type[] types = Type.values();

	public static Vehicle createVehicle(Node target, int type) {
		// The type is an index into types, so a value outside 0 to 12 throws
		// ArrayIndexOutOfBoundsException.
		return types[type].obtain(target);
	}
}
