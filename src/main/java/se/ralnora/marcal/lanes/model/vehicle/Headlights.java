/*
 * Draws a car's front light, and its back light where the car has one, only while flag bit 1 is
 * set, on layer 3 between the shadow and the body overlay.
 */
package se.ralnora.marcal.lanes.model.vehicle;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import se.ralnora.marcal.lanes.graphics.Renderable;

/**
 * Draws headlights if the car is steering.
 */
final class Headlights implements Renderable {

	final Car car;

	Headlights(final Car car) {
		this.car = car;
	}

	@Override
	public final void render(SpriteBatch batch, ShapeRenderer shape) {
		// Flag bit 1: steering.
		if (car.hasFlag(1)) {
			if (car.frontLight != null) {
				car.frontLight.draw(batch, 1f);
			}

			// backLight is null for cars built with visualLight.
			if (car.backLight != null) {
				car.backLight.draw(batch, 1f);
			}
		}
	}

	@Override
	public final int getLayer() {
		return 3;
	}
}
