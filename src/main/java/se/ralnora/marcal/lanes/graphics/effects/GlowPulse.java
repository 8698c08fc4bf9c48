package se.ralnora.marcal.lanes.graphics.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import se.ralnora.marcal.lanes.graphics.GraphicsAssets;

/**
 * A GlowPulse is a light that blinks on and off. In pulsating mode the
 * interval is randomized; otherwise it is always 0.6 seconds.
 * 
 */
public final class GlowPulse implements Effect {

	public static final Color RED = new Color(1f, 0f, 0f, 0.7f);
	public static final Color ORANGE = new Color(1f, 0.65f, 0f, 0.7f);

	private Image image;

	private float timer;
	private float onDuration;
	private boolean visible = true;

	/**
	 * Creates a new GlowPulse.
	 * 
	 * @param x
	 *            The draw position on the x-axis from the left of the screen.
	 * @param y
	 *            The draw position on the y-axis from the bottom of the screen.
	 * @param color
	 *            The color of the glow.
	 * @param doPulse
	 *            True to use a randomized interval and start time, or false to
	 *            use a fixed interval of 0.6 seconds.
	 */
	public GlowPulse(final int x, final int y, final Color color,
			final boolean doPulse) {
		image = new Image(GraphicsAssets.getRegion("light_t_glow"));
		image.setSize(30, 30);

		// With the origin at the centre, the position set next places the glow's middle at x, y.
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
		image.setPosition(x - image.getOriginX(), y - image.getOriginY());
		image.setColor(color);

		if (doPulse) {
			// With pulsing, each half-cycle lasts 0.3 to 0.5 seconds, and the random starting
			// timer offsets the phase so neighbouring glows blink out of step.
			onDuration = 0.3f + ((float) Math.random() * 0.2f);
			timer = (float) Math.random() * 0.3f;
		} else {
			// Fixed mode toggles every 0.6 seconds from a zero timer, so all such glows blink
			// together.
			onDuration = 0.6f;
			timer = 0;
		}
	}

	/**
	 * Creates a new, default GlowPulse.
	 */
	public GlowPulse() {
		this(0, 0, Color.YELLOW, false);
	}

	@Override
	public final void render(final SpriteBatch batch, final ShapeRenderer shape) {
		if (visible) {
			image.draw(batch, 1f);
		}
	}

	@Override
	public final int getLayer() {
		return 8;
	}

	@Override
	public final void update(final float delta) {
		timer += delta;
		// Each toggle resets the timer to zero, so the on and off phases are equally long, and any
		// time beyond onDuration is discarded.
		if (timer >= onDuration) {
			visible = !visible;
			timer = 0;
		}

	}
}
