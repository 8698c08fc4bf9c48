package se.ralnora.marcal.lanes.model.vehicle.node;

/**
 * Gets the bonus of each vehicle that passes a count node.
 */
public interface BonusListener {

	/**
	 * Called when a vehicle has reached the count node.
	 * 
	 * @param bonus
	 *            The bonus of the vehicle.
	 * @param nodeX
	 *            The passed node's x position.
	 * @param nodeY
	 *            The passed node's y position.
	 */
	void onBonus(CountNode.Bonus bonus, int nodeX, int nodeY);

}
