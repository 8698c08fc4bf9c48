package se.ralnora.marcal.lanes.graphics.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import se.ralnora.marcal.lanes.graphics.GraphicsAssets;

/**
 * An animated billboard that switches to a random frame at intervals.
 * 
 */
public final class AnimatedBillboard implements Effect {

	private float elapsed;
	private float interval;
	private int posX;
	private int posY;
	private TextureRegion region;
	private float originX;
	private float frameStep;

	/**
	 * Creates a default new AnimatedBillBoard.
	 */
	public AnimatedBillboard() {
		this(0, 0);
	}

	/**
	 * Creates a new AnimatedBillboard. The billboard is drawn horizontally
	 * centered on posX, with its bottom at posY.
	 * 
	 * @param posX
	 *            The position on the x-axis where the surface should be drawn.
	 * @param posY
	 *            The position on the y-axis where the surface should be drawn.
	 */
	public AnimatedBillboard(final int posX, final int posY) {
		// Each billboard gets its own interval between 1.4 and 3.4 seconds, so several billboards
		// do not switch frames in sync.
		interval = 1.4f + (float) Math.random() * 2;
		// Starting at the full interval makes the first update pick a frame immediately.
		elapsed = interval;
		this.posX = posX;
		this.posY = posY;
		region = new TextureRegion(
				GraphicsAssets.getRegion("anim_billboard_dyn"));
		originX = region.getV2();
		// The frames are stacked downwards in the texture, each 9 texels high.
		frameStep = 9f / region.getTexture().getHeight();
	}

	@Override
	public final void render(final SpriteBatch batch, final ShapeRenderer shape) {
		batch.draw(region, posX - region.getRegionWidth() / 2, posY);
	}

	@Override
	public final int getLayer() {
		return 8;
	}

	@Override
	public final void update(final float delta) {
		elapsed += delta;
		if (elapsed >= interval) {

			// The frame is 0 to 6, one of the seven frames below the top edge. Its top edge goes to
			// v2 and its bottom edge to v, which keeps the region flipped.
			int frame = (int) (Math.random() * 7);

			region.setV2(originX + frame * frameStep);
			region.setV(originX + (frame + 1) * frameStep);
			elapsed = 0;
		}

	}
}
