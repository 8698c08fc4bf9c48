/*
 * Renders a vehicle's pause progress bar on layer 8 while the vehicle holds one; Vehicle's
 * constructor adds one of these drawers to its path.
 */
package se.ralnora.marcal.lanes.model.vehicle;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import se.ralnora.marcal.lanes.graphics.Renderable;

final class VehicleDrawer implements Renderable {

	final Vehicle vehicle;

	VehicleDrawer(final Vehicle vehicle) {
		this.vehicle = vehicle;
	}

	@Override
	public final void render(final SpriteBatch spriteBatch, final ShapeRenderer shapeRenderer) {
		if (vehicle.effect != null) {
			vehicle.effect.draw(spriteBatch);
		}
	}

	@Override
	public final int getLayer() {
		return 8;
	}

}
