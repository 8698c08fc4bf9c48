package se.ralnora.marcal.lanes.model.vehicle.node;

import java.util.ArrayList;
import java.util.List;

import se.ralnora.marcal.lanes.a.Node;

/** Notifies its listeners of the bonus of vehicles passing it. */
public final class CountNode extends Node {

	private List listeners = new ArrayList();

	/**
	 * Constructs a new node.
	 * 
	 * @param x
	 *            The x position of the node.
	 * @param y
	 *            The y position of the node.
	 */
	public CountNode(final int x, final int y) {
		super(x, y);
	}

	public final void addListener(final BonusListener l) {
		listeners.add(l);
	}

	/**
	 * Calls listeners in the order they were added; with no listeners nothing happens.
	 */
	public final void dispatchBonus(final Bonus b) {
		for (int i = 0; i < listeners.size(); i++) {
			((BonusListener) listeners.get(i)).onBonus(b, getX(), getY());
		}
	}

	public static enum Bonus {
		/**
		 * The amount is a bonus value; the message is null for NONE and NORMAL, so listeners must
		 * allow for it.
		 */
		NONE(0, null), NORMAL(1, null), SEMI(5, "Semi"), TRUCK(3, "Truck"), BUS(3, "Bus"), TRAM(4, "Tram"), TRAIN(10, "Train"), EMERGENCY(
				5, "Emergency"), TAXI(2, "Taxi");

		private int amount;
		private String msg;

		private Bonus(final int amount, final String msg) {
			this.amount = amount;
			this.msg = msg;
		}

		public final int getAmount() {
			return amount;
		}

		public final String getMessage() {
			return msg;
		}
	}
}
