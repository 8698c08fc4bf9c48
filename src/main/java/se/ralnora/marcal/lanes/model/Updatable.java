package se.ralnora.marcal.lanes.model;

/**
 * Objects stepped by UpdateList.updateAll, which always passes the same fixed amount.
 */
public interface Updatable {
	/**
	 * Update the object
	 * @param delta the amount to update it.
	 */
	public void update(float delta);
}
