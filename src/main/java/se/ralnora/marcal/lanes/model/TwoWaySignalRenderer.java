/*
 * Draws each of a two-way signal's four glows at half opacity, then its centre icon at full
 * opacity, on layer 6.
 */
package se.ralnora.marcal.lanes.model;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import se.ralnora.marcal.lanes.graphics.Renderable;

final class TwoWaySignalRenderer implements Renderable {

	final TwoWaySignal signal;
	
	TwoWaySignalRenderer(TwoWaySignal signal) {
		this.signal = signal;
	}
	
	public final void render(SpriteBatch batch, ShapeRenderer shapeRenderer) {
		
		for ( int i=0; i < signal.glows.length; i++ )
			signal.glows[i].draw( batch, 0.5f );
		
		// The icon is drawn last so it sits over the glows.
		signal.image.draw(batch, 1);
	}
	
	public final int getLayer() {
		return 6;
	}
	
}
