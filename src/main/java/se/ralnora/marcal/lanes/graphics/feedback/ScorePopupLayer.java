package se.ralnora.marcal.lanes.graphics.feedback;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import se.ralnora.marcal.lanes.graphics.GraphicsAssets;
import se.ralnora.marcal.lanes.graphics.Renderable;

/**
 * Draws short floating text labels, "+1" by default
 *
 */
public final class ScorePopupLayer implements Renderable {

	BitmapFont font;

	private FloatingLabel[] popups;
	private int nextIndex;



	public ScorePopupLayer() {

		font = GraphicsAssets.getFont("tratex");
		nextIndex = 0;
		
		// Ten labels are reused in rotation, so at most ten popups can be visible at once; an
		// eleventh show restarts the oldest.
		popups = new FloatingLabel[10];
		
		for (int i = 0; i < popups.length; i++) {
			popups[i] = new FloatingLabel(this);
		}
	}

	@Override
	public void render(SpriteBatch batch, ShapeRenderer shapeRenderer) {
		// Every label is drawn each frame; idle ones skip drawing on their own.
		for (int i = 0; i < popups.length; i++) {
			popups[i].draw(batch);
		}
	}
	
	@Override
	public int getLayer() {
		// Layer index used to order this layer among other renderables.
		return 8;
	}
	
	/**
	 * Displays the message at the specified location on the board
	 * @param x the x coordinate
	 * @param y the y coordinate
	 * @param message the message to display
	 */
	public void show(int x, int y, String message) {
		popups[nextIndex].start(x, y, message);
		
		nextIndex++;
		// Wraps the index back to zero after the last slot, e.g. 9 + 1 becomes 0.
		nextIndex %= popups.length;
	}

}
