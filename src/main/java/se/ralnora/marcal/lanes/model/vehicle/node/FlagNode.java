package se.ralnora.marcal.lanes.model.vehicle.node;

import se.ralnora.marcal.lanes.a.Node;

/** Sets and clears flags when a vehicle moves through it. */
public final class FlagNode extends Node {

	/**
	 * Set is applied before clear, so a bit found in both masks ends up cleared.
	 */
	private int setMask = 0;
	private int clearMask = 0;
	/**
	 * Sticky sets blocked on the vehicle; a non-sticky node clears it.
	 */
	private boolean sticky = false;

	/**
	 * Constructs an empty node.
	 */
	public FlagNode() {

	}

	/**
	 * Constructs a new node.
	 * 
	 * @param x
	 *            The x position of the node.
	 * @param y
	 *            The y position of the node.
	 * @param setMask
	 *            The bit mask for flags to set.
	 * @param clearMask
	 *            The bit mask for flags to clear.
	 * @param sticky
	 *            Whether vehicles passing the node are marked as blocked.
	 */
	public FlagNode(final int x, final int y, final int setMask, final int clearMask,
			final boolean sticky) {
		super(x, y);
		this.setMask = setMask;
		this.clearMask = clearMask;
		this.sticky = sticky;
	}

	public final int getSetMask() {
		return setMask;
	}

	public final int getClearMask() {
		return clearMask;
	}

	public final boolean isSticky() {
		return sticky;
	}
}
