/*
 * Draws a linked signal's glow at half opacity, then its base, then only the arrows its flags
 * enable, on layer 6.
 */
package se.ralnora.marcal.lanes.model;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import se.ralnora.marcal.lanes.graphics.Renderable;

final class LinkedSignalRenderer implements Renderable {

	final LinkedSignal signal;
	
	LinkedSignalRenderer(LinkedSignal signal) {
		this.signal = signal;
	}
	
	public final void render(SpriteBatch batch, ShapeRenderer shapeRenderer) {
		
		signal.glow.draw(batch, 0.5f );
		
		// Draw light base
		signal.base.draw(batch, 1);
		
		// The flags come from setArrows, which is fed by the level file's arrow bitmask.
		if ( signal.upArrow )
			signal.arrowUp.draw(batch, 1);
		
		if ( signal.leftArrow )
			signal.arrowLeft.draw(batch, 1);
		
		if ( signal.rightArrow )
			signal.arrowRight.draw(batch, 1);
	}
	
	public final int getLayer() {
		return 6;
	}
	
}
