/*
 * A branching node: getNext returns the alternative with probability chance and otherwise the
 * regular next node.
 */
package se.ralnora.marcal.lanes.model.vehicle.node;

import se.ralnora.marcal.lanes.a.Node;

public final class ProbabilisticNode extends Node {

	private Node alternative;
	private float chance;
	private int mask;
	private int required;

	public ProbabilisticNode(final int x, final int y, final float chance, final Integer mask,
			final Integer required) {
		super(x, y);
		this.chance = chance;
		this.mask = mask;
		this.required = required;
	}

	public final void setAlternative(final Node alternative) {
		this.alternative = alternative;
	}

	@Override
	public final Node getNext() {
		return (float) Math.random() < chance ? alternative : super.getNext();
	}

	public final Node chooseByFlags(final int flags) {
		// Flags outside mask always give the alternative. Flags in mask and required draw
		// randomly, and flags in mask only give the regular next node. For example, mask 1,
		// required 2 and flags 1 give the regular next node.
		if ((mask & flags) != 0) {
			return (required & flags) != 0 ? getNext() : super.getNext();
		}
		return alternative;
	}

	public final Node defaultNext() {
		return super.getNext();
	}

	public final Node getAlternative() {
		return alternative;
	}
}
