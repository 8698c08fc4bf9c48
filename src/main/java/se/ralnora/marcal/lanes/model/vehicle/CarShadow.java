/*
 * Draws a car's shadow image and then, if the car has one, its side image, both on layer 2 below
 * the lights and body.
 */
package se.ralnora.marcal.lanes.model.vehicle;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import se.ralnora.marcal.lanes.graphics.Renderable;

/**
 * Contains the shadow of the car.
 */
final class CarShadow implements Renderable {

	final Car car;
	private final Image shadow;

	CarShadow(Car car, Image shadow) {
		this.car = car;
		this.shadow = shadow;
	}

	@Override
	public final void render(SpriteBatch batch, ShapeRenderer shape) {
		shadow.draw(batch, 1.0f);
		// side is null for visualLight cars, which have no side image.
		if(car.side!=null){
			car.side.draw(batch, 1.0f);
		}
	}

	@Override
	public final int getLayer() {
		return 2;
	}
}
