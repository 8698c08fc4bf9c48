package se.ralnora.marcal.lanes.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Container for keeping track of objects that may require periodic updates.
 */
public final class UpdateList {

	private List updatables;

	/**
	 * Constructor of UpdateList
	 */
	public UpdateList() {
		updatables = new ArrayList();
	}

	/**
	 * Add an object that may require updates
	 * 
	 * @param u the object that may require updates
	 */
	public final boolean add(Updatable u) {
		return updatables.add(u);
	}

	/**
	 * Update all updatables by one fixed time step
	 */
	public final void updateAll() {
		// Every call advances each object by the same fixed step, 0.016666668, one sixtieth,
		// whatever time actually passed.
		for (int i = 0; i < updatables.size(); i++){
			((Updatable)updatables.get(i)).update(0.016666668f);
		}
	}

	/**
	 * Empty the list of updatables
	 */
	public final void clear() {
		updatables.clear();
	}
}
