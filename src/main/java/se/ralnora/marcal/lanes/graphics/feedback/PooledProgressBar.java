/*
 * A 40 by 8 pixel bar: a translucent dark background with a tinted bar whose width is 40 times
 * progress. It is reused through ProgressBarPool, where reset sets progress back to 0. Callers set
 * position and progress before draw.
 */
package se.ralnora.marcal.lanes.graphics.feedback;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool.Poolable;

import se.ralnora.marcal.lanes.graphics.GraphicsAssets;

public final class PooledProgressBar implements Poolable {
	
	private float progress;
	private final Image background = new Image(GraphicsAssets.getRegion("dev_black_trans"));
	private Image           bar;
	
	public PooledProgressBar() {
		background.setSize(40, 8);
		
		bar = new Image(GraphicsAssets.getRegion("dev_white"));
		bar.setColor(0, 0.8f, 1, 1);
		bar.setSize(0, 8);
	}
	
	@Override
	public void reset() {
		progress = 0;
	}
	
	public void setPosition(int x, int y) {
		background.setPosition(x, y);
		bar.setPosition(x, y);
	}
	
	public void setProgress(float value) {
		progress = value;
	}
	
	public void draw(SpriteBatch batch) {
		// Nothing is drawn once progress reaches 1 or more.
		if (progress < 1) {
			background.draw(batch, 1f);
			// For example, progress 0.25 gives a bar 10 pixels wide.
			bar.setWidth(40 * progress);
			bar.draw(batch, 1f);
		}
	}

}
