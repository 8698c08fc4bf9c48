/*
 * Draws the table, then paints the black region over four strips around the 720 by 1200 area so
 * that nothing drawn outside it shows.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import se.ralnora.marcal.lanes.graphics.GraphicsAssets;

public final class BackgroundTable extends Table {
	private TextureRegion background = GraphicsAssets
			.getRegion("dev_black");
	private int smallSize = 720;
	private int largeSize = 1200;

	@Override
	public final void draw(final Batch batch, final float parentAlpha) {
		super.draw(batch, parentAlpha);

		// cover the area around the 720x1200 view
		batch.draw(background, -largeSize, 0, largeSize, largeSize);
		batch.draw(background, smallSize, 0, largeSize, largeSize);
		batch.draw(background, 0, -smallSize, smallSize, smallSize);
		batch.draw(background, 0, largeSize, smallSize, smallSize);
	}
}
