/*
 * Draws a signal's connection line at full opacity on layer 5, but only once linkTo has given the
 * signal a linked peer.
 */
package se.ralnora.marcal.lanes.model;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import se.ralnora.marcal.lanes.graphics.Renderable;

final class ConnectionRenderer implements Renderable {

	final LinkedSignal signal;
	
	ConnectionRenderer(LinkedSignal signal) {
		this.signal = signal;
	}
	
	public final void render(SpriteBatch batch, ShapeRenderer shapeRenderer) {
		
		if ( signal.linked != null )
			signal.connection.draw(batch, 1);
		
	}
	
	public final int getLayer() {
		return 5;
	}
	
}
