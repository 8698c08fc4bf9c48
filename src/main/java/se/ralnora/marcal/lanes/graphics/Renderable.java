package se.ralnora.marcal.lanes.graphics;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * An object that is assigned a render method.
 */
public interface Renderable {

	/**
	 * Renders this object using the specified pipeline.
	 * 
	 * @param batch
	 *            The SpriteBatch to render to
	 * @param shape
	 *            The ShapeRenderer to render to, may be null
	 */
	void render(SpriteBatch batch, ShapeRenderer shape);

	/**
	 * Gets the layer that this Renderable resides on. Must be between 0 and 8
	 * inclusive.
	 * 
	 * @return The layer that this Renderable is on.
	 */
	int getLayer();
}
