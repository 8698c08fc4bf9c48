package se.ralnora.marcal.lanes.graphics.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import se.ralnora.marcal.lanes.graphics.GraphicsAssets;

/**
 * An image that spins around its center.
 * 
 */
public final class SpinningSprite implements Effect {

	private Image image;
	private int rotationSpeed;

	/**
	 * Creates a new Spinning Sprite.
	 * 
	 * @param x
	 *            The position on the x-axis where the sprite should be placed.
	 * @param y
	 *            The position on the y-axis where the sprite should be placed.
	 * @param resource
	 *            The region name of the sprite to fetch from the graphics
	 *            assets.
	 * @param rotationSpeed
	 *            The speed at which the sprite should rotate.
	 */
	public SpinningSprite(final int x, final int y, final String resource,
			final int rotationSpeed) {
		image = new Image(GraphicsAssets.getRegion(resource));

		this.rotationSpeed = rotationSpeed;

		// Placed at the image's centre, so the sprite turns about its middle and x, y names that
		// centre rather than a corner.
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
		image.setPosition(x - image.getOriginX(), y - image.getOriginY());
	}

	@Override
	public final void render(final SpriteBatch batch, final ShapeRenderer shape) {
		image.draw(batch, 1f);
	}

	@Override
	public final int getLayer() {
		return 8;
	}

	@Override
	public final void update(final float delta) {
		// The angle step is scaled by delta, so with rotationSpeed 2 at 60 frames a second it is 2
		// per frame, 120 per second, independent of frame rate.
		image.rotateBy(rotationSpeed * 60 * delta);
	}
}
