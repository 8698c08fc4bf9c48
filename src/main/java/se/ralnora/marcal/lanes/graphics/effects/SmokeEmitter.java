package se.ralnora.marcal.lanes.graphics.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import se.ralnora.marcal.lanes.graphics.GraphicsAssets;

/**
 * A SmokeEmitter emits smoke that moves horizontally with an angle rotation.
 * 
 */
public final class SmokeEmitter implements Effect {

	private Image image;

	private int index = 0;
	private float accumulator = 0;
	private int spawnInterval = 10;
	private float[][] particles;
	private float[] scales;
	private int travelRange;

	private int originX, originY;

	/**
	 * Creates a new SmokeEmitter.
	 * 
	 * @param x
	 *            The draw position on the x-axis from the left of the screen.
	 * @param y
	 *            The draw position on the y-axis from the bottom of the screen.
	 * @param color
	 *            The color of the smoke.
	 */
	public SmokeEmitter(final int x, final int y, final Color color) {
		originX = x;
		originY = y;
		// With spawnInterval 10 this is 50 pixels; a particle fades linearly to invisible after
		// drifting that far right of originX.
		travelRange = (int) (0.5f * spawnInterval * 10);
		particles = new float[10][3];
		scales = new float[10];

		image = new Image(GraphicsAssets.getRegion("anim_smoke"));
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);

		image.setColor(color);

		for (int i = 0; i < scales.length; i++) {
			// Starting particles are spread 3 pixels apart with scales 0 to 0.9, so smoke is on
			// screen from the first frame. Particle 0 starts at x, which is 0 when x is 0, so that
			// slot stays idle until respawned.
			particles[i][0] = i * 3 + x;
			particles[i][1] = y;
			particles[i][2] = (float) Math.random() * 360;
			scales[i] = i * 0.1f;
		}
	}

	@Override
	public final void render(final SpriteBatch batch, final ShapeRenderer shape) {
		for (int i = 0; i < particles.length; i++) {
			// An x of exactly 0 marks an unused slot, so an emitter placed at x 0 never draws a
			// freshly spawned particle.
			if (particles[i][0] != 0) {
				float transparency = 1 - (particles[i][0] - originX)
						/ travelRange;
				if (transparency > 0) {
					image.setPosition(particles[i][0] - image.getOriginX(),
							particles[i][1] - image.getOriginY());
					image.setRotation(particles[i][2]);
					image.setScale(scales[i]);
					image.draw(batch, transparency);
				}
			}
		}
	}

	@Override
	public final int getLayer() {
		return 8;
	}

	@Override
	public final void update(final float delta) {
		// Scales delta to a 30-units-per-second tick, so a spawn happens every third of a second.
		float actual = delta * 30;

		accumulator += actual;
		if (accumulator >= spawnInterval) {
			particles[index][0] = originX;
			particles[index][1] = originY;
			scales[index] = 0.1f + (float) Math.random() * 0.03f;
			particles[index][2] = (int) (Math.random() * 360);
			// The ten slots are reused in a ring, and the oldest particle is overwritten at each
			// spawn.
			index = (index + 1) % particles.length;

			accumulator = 0;
		}
		for (int i = 0; i < particles.length; i++) {
			if (particles[i][0] != 0) {
				// Moves half a pixel per tick, 15 pixels a second, so a particle reaches the 50
				// pixel fade limit after about 3.3 seconds.
				particles[i][0] += 0.5f * actual;
				scales[i] += 0.02f * actual;
				particles[i][2] += actual;
			}
		}
	}
}
