package se.ralnora.marcal.lanes.model.vehicle;

import se.ralnora.marcal.lanes.model.vehicle.node.CountNode;

/**
 * Represents a trailer. 
 *
 */
final class Trailer extends Car {
	
	/* Tells the pool type of this trailer */
	final VehicleFactory.Type owner;
	
	/**
	 * Constructor
	 * 
	 * @param owner the pool type of the trailer
	 * @param bodyTextureName the texture of the body
	 * @param bonus the bonus type
	 */
	Trailer(VehicleFactory.Type owner, String bodyTextureName, CountNode.Bonus bonus) {
		// Starts with no target and zero velocity.
		super(null, 0, bodyTextureName, 1, 1, 96, 22, 97, 12, 0, bonus);
		this.owner = owner;
	}

	@Override
	public final void setFlags(int flags) {
		// Bit 1 is always cleared, whatever flags are passed.
		super.setFlags(flags & ~1);
	}
}
