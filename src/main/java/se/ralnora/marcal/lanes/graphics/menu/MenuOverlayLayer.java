/*
 * Wraps the backdrop's overlay image as a Renderable: it draws the image at full alpha and reports
 * layer 6.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import se.ralnora.marcal.lanes.graphics.Renderable;

final class MenuOverlayLayer implements Renderable {
	final LevelBackdrop owner;

	MenuOverlayLayer(LevelBackdrop backdrop) {
		owner = backdrop;
	}

	@Override
	public final void render(SpriteBatch batch, ShapeRenderer renderer) {
		owner.overlayImage.draw(batch, 1.0F);
	}

	@Override
	public final int getLayer() {
		return 6;
	}
}
