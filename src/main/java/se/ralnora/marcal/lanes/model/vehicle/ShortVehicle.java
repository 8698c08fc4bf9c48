/*
 * A Car variant built with its own fixed construction values, whose flag 1 can never be set.
 */
package se.ralnora.marcal.lanes.model.vehicle;

import se.ralnora.marcal.lanes.model.vehicle.node.CountNode;

final class ShortVehicle extends Car {

	final VehicleFactory.Type type;

	ShortVehicle(final VehicleFactory.Type type, final String texturePrefix, final CountNode.Bonus bonus) {
		super(null, 0, texturePrefix, 4, 3, 22, 18, 33, 12, 3, bonus);
		this.type = type;
	}

	@Override
	public final void setFlags(final int flags) {
		// Bit 1 is masked off here, so enterNode's setFlags(1) and every addFlags(1) from Vehicle
		// leave it clear.
		super.setFlags(flags & ~1);
	}

}
