/*
 * Draws a car's body, then on top of it in the same batch the brake light while flag bit 2 is set,
 * each indicator while its flag bit is set and the car's blinkOn is true, and the damage image
 * once the car has crashed. Its layer is 4, above the lights (3) and the shadow (2).
 */
package se.ralnora.marcal.lanes.model.vehicle;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import se.ralnora.marcal.lanes.graphics.Renderable;

/**
 * Contains the visual overlay of the car (lights, damage, etc.).
 */
final class CarOverlay implements Renderable {

	final Car car;
	private final Image brakeLight;
	private final Image indicatorLeft;
	private final Image indicatorRight;

	CarOverlay(Car car, Image breakLight, Image indicatorLeft, Image indicatorRight) {
		this.car = car;
		this.brakeLight = breakLight;
		this.indicatorLeft = indicatorLeft;
		this.indicatorRight = indicatorRight;
	}

	@Override
	public final void render(SpriteBatch batch, ShapeRenderer shape) {
		// Drawing the body first puts every image drawn after it on top.
		car.body.draw(batch, 1.0f);

		// Flag bits: 2 brake, 8 left indicator, 4 right indicator.
		if (car.hasFlag(2)) {
			brakeLight.draw(batch, 1.0f);
		}

		// An indicator needs both its flag and blinkOn, so it is hidden whenever blinkOn is false
		// even while signalling.
		if (car.hasFlag(8) && car.blinkOn) {
			indicatorLeft.draw(batch, 1.0f);
		}

		if (car.hasFlag(4) && car.blinkOn) {
			indicatorRight.draw(batch, 1.0f);
		}

		if (car.crashed) {
			car.damage.draw(batch, 1.0f);
		}
	}

	@Override
	public final int getLayer() {
		return 4;
	}
}
