/*
 * A node that carries a pause amount as a magnitude plus a sign flag; Vehicle divides the
 * magnitude by 60 to get seconds.
 */
package se.ralnora.marcal.lanes.model.vehicle.node;

import se.ralnora.marcal.lanes.a.Node;

public final class PauseNode extends Node {

	private int value;
	private boolean positive;

	public PauseNode(final int x, final int y, final int value) {
		super(x, y);
		this.value = Math.abs(value);
		positive = value > 0;
	}

	public final int getValue() {
		return value;
	}

	public final boolean isZero() {
		return value == 0;
	}

	public final boolean isPositive() {
		return positive;
	}
}
