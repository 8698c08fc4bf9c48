package se.ralnora.marcal.lanes.model.vehicle;

import se.ralnora.marcal.lanes.model.vehicle.node.ProbabilisticNode;
import se.ralnora.marcal.lanes.a.Node;
import se.ralnora.marcal.lanes.a.Vehicle;

/**
 * A path follower whose branch choice at probabilistic nodes depends on the owning vehicle's
 * taken nodes.
 */
public final class RouteFollower extends Vehicle {
	
	final SegmentedVehicle owner;

	public RouteFollower(SegmentedVehicle owner, final Node node, final float speed) {
		super(node, speed);
		this.owner = owner;
	}
	
	/**
	 * At a probabilistic node the alternative is taken if it is one of the owner's taken nodes.
	 */
	@Override
	protected final Node nextNode() {

		Node next = null;
		
		if (target instanceof ProbabilisticNode) {
			Node altNode = ((ProbabilisticNode)target).getAlternative();
			next = ((ProbabilisticNode) target).defaultNext();
			// The alternative is taken only when the owner's taken nodes contain it; otherwise the
			// default next node is used.
			if (owner.takenNodes.contains(altNode))
				next = altNode;
		} else {
			return super.nextNode();
		}

		return next;
	}
	
	
}
