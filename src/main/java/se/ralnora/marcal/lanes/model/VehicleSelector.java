package se.ralnora.marcal.lanes.model;

import java.util.ArrayList;
import java.util.List;

/**
 * This class can pick out Vehicles on a map.
 */
public final class VehicleSelector {
	
	private List vehicles;
	
	/**
	 * Constructor
	 */
	public VehicleSelector() {
		vehicles = new ArrayList();
	}
	
	/**
	 * Add a TrafficSignal
	 * @param u the TrafficSignal
	 */
	public final void add(TrafficSignal u) {
		vehicles.add(u);
	}
	
	/**
	 * Returns the list of vehicles
	 * @return the list of vehicles
	 */
	public final List getVehicles() {
		// Returns the live list, not a copy; changes by the caller affect this selector.
		return vehicles;
	}
	
	/**
	 * Remove all vehicles
	 */
	public final void clear() {
		vehicles.clear();
	}
	
	/**
	 * Select a vehicle at a given point on the screen.
	 * 
	 * @param x the x coordinate
	 * @param y the y coordinate
	 * @return true if something was selected
	 */
	public final boolean selectAt(int x, int y) {
		// Picks the signal whose glow at the point is highest; a glow of zero or less never
		// counts, so with no positive score nothing switches and false comes back.
		TrafficSignal ret = null;
		float best = 0;
		for (int i = 0; i < vehicles.size(); i++) {
			float score = ((TrafficSignal)vehicles.get(i)).getGlowAt(x, y);
			// Strictly greater, so on a tie the earliest signal in the list wins.
			if (score > best) {
				best = score;
				ret = (TrafficSignal) vehicles.get(i);
			}
		}
		if (ret != null) {
			ret.switchPhase();
			return true;
		}
		return false;
	}
}
