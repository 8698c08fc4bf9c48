/*
 * Records and draws four skid trails, one per bounds entry, using a texture and active flag that
 * the trails read from here. Nothing is recorded until start sets active and gives each trail a
 * fresh 60-sample buffer. After that, update samples every trail and render draws them on layer 2.
 */
package se.ralnora.marcal.lanes.model.vehicle;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import se.ralnora.marcal.lanes.geom.Bounds;
import se.ralnora.marcal.lanes.graphics.GraphicsAssets;
import se.ralnora.marcal.lanes.graphics.Renderable;
import se.ralnora.marcal.lanes.model.Updatable;

public final class SkidMarks implements Renderable, Updatable {

	boolean active;
	private int samples; // Per trail
	private SkidTrail[] trails;
	TextureRegion texture;

	/**
	 * bounds must hold at least four entries; any extra entries are ignored.
	 */
	public SkidMarks(Bounds[] bounds) {
		samples = 60;
		trails = new SkidTrail[4];

		for (int i = 0; i < trails.length; ++i) {
			trails[i] = new SkidTrail(this, bounds[i]);
		}

		texture = GraphicsAssets.getRegion("dev_black_trans");
	}

	public final void start() {
		active = true;

		for (int i = 0; i < trails.length; ++i) {
			// Calling start again discards earlier marks and begins new, empty trails.
			trails[i].reset(samples);
		}
	}
	
	@Override
	public final void update(float delta) {
		for (int i = 0; i < trails.length; ++i) {
			trails[i].sample();
		}
	}

	@Override
	public final void render(SpriteBatch batch, ShapeRenderer shape) {
		for (int i = 0; i < trails.length; ++i) {
			trails[i].draw(batch);
		}
	}

	@Override
	public final int getLayer() {
		return 2;
	}
}
