package se.ralnora.marcal.lanes.graphics.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import se.ralnora.marcal.lanes.graphics.GraphicsAssets;

/**
 * The GlitterEmitter is an emitter that spawns glitter around itself at
 * intervals.
 * 
 */
public final class GlitterEmitter implements Effect {

	public static final Color ORANGE = new Color(1f, 0.65f, 0f, 0.7f);

	private Image image;

	private float timer;
	private float interval;
	private int[][] offsets;

	private int index = 0;
	private int originX;
	private int originY;

	/**
	 * Creates a new, default GlitterEmitter.
	 */
	public GlitterEmitter() {
		this(0, 0);
	}

	/**
	 * Creates a new Glitter Emitter.
	 * 
	 * @param x
	 *            The draw position on the x-axis.
	 * @param y
	 *            The draw position on the y-axis.
	 */
	public GlitterEmitter(final int x, final int y) {

		interval = 0.15f;
		// The random starting timer means the first update happens at a different moment for each
		// emitter.
		timer = (float) Math.random() * 0.3f;
		originX = x;
		originY = y;

		image = new Image(GraphicsAssets.getRegion("anim_water_glit"));
		image.setSize(30, 30);

		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
		image.setPosition(x - image.getOriginX(), y - image.getOriginY());

		// Each glitter gets an offset of -50 to 49 pixels on both axes from the emitter origin.
		offsets = new int[10][2];
		for (int i = 0; i < offsets.length; i++) {
			offsets[i][0] = (int) (Math.random() * 100) - 50;
			offsets[i][1] = (int) (Math.random() * 100) - 50;
		}
	}

	@Override
	public final void render(final SpriteBatch batch, final ShapeRenderer shape) {
		for (int i = 0; i < offsets.length; i++) {
			// an x offset of -1 marks a hidden glitter
			if (offsets[i][0] != -1) {
				image.setPosition(originX + offsets[i][0], originY + offsets[i][1]);
				image.draw(batch, 1f);
			}
		}
	}

	@Override
	public final int getLayer() {
		return 8;
	}

	@Override
	public final void update(final float delta) {
		timer += delta;
		if (timer >= interval) {
			// Each tick changes only one slot, stepping through them in a ring, so a given glitter
			// changes only once every ten ticks, 1.5 seconds.
			index = (index + 1) % offsets.length;
			// About 70% of updates move the glitter to a new spot, and the rest hide it.
			if (Math.random() > 0.3f) {
				offsets[index][0] = (int) (Math.random() * 100) - 50;
				offsets[index][1] = (int) (Math.random() * 100) - 50;
			} else {
				// A randomly chosen offset can also equal -1, in which case that glitter is hidden
				// too.
				offsets[index][0] = -1;
			}
			timer = 0;
		}
	}
}
