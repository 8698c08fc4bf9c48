package se.ralnora.marcal.lanes.graphics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A LayeredBatch decides in which order to render objects.
 * 
 */
public final class LayeredBatch {

	private List layers;
	private boolean debugShapes = false;
	private int renderedCount = 0;

	/**
	 * Creates a default new LayeredBatch.
	 */
	public LayeredBatch() {
		layers = new ArrayList();
		// Nine layers, indices 0 to 8, matching the range Renderable.getLayer must return.
		for (int i = 0; i < 9; ++i) {
			layers.add(new ArrayList());
		}
		((ArrayList) layers).trimToSize();
	}

	/**
	 * Adds every Renderable in a RenderableList to this LayeredBatch.
	 * 
	 * @param list
	 *            The RenderableList that holds entries to be rendered.
	 * @return True if all of the entries were added to this LayeredBatch, false
	 *         otherwise.
	 */
	public final boolean addAll(RenderableList list) {
		List items = list.getItems();
		boolean out = true;

		// Every entry is attempted even after a failure; the result is false if any single add
		// failed.
		for (int i = 0; i < items.size(); i++) {
			boolean temp = this.add((Renderable) items.get(i));
			if (!temp) {
				out = false;
			}
		}
		return out;
	}

	/**
	 * Adds an entry to this LayeredBatch.
	 * 
	 * @param rend
	 *            The Renderable entry to be added.
	 * @return True if the entry was added, false otherwise.
	 */
	public final boolean add(Renderable rend) {
		if (rend == null) {
			return false;
		}
		// A null entry only yields false, but a layer outside 0 to 8 throws, so one bad entry
		// aborts addAll partway through.
		if (rend.getLayer() < layers.size() && rend.getLayer() >= 0) {
			return ((List) layers.get(rend.getLayer())).add(rend);
		} else {
			throw new IndexOutOfBoundsException();
		}
	}

	/**
	 * Removes a list of Renderable entries from this LayeredBatch.
	 * 
	 * @param list
	 *            The RenderableList that holds the entries to be removed.
	 * @return True if all entries were removed, false otherwise.
	 */
	public final boolean removeAll(RenderableList list) {
		List items = list.getItems();
		boolean out = true;

		for (int i = 0; i < items.size(); i++) {
			boolean temp = this.remove((Renderable) items.get(i));
			if (!temp) {
				out = false;
			}
		}
		return out;
	}

	/**
	 * Remove an entry from this LayeredBatch.
	 * 
	 * @param rend
	 *            The entry to be removed.
	 * @return True if the entry was removed, false otherwise.
	 */
	private boolean remove(Renderable rend) {
		if (rend == null) {
			return false;
		}
		if (rend.getLayer() < layers.size() && rend.getLayer() >= 0) {
			// Removes only the first equal entry on that layer, so an entry added twice needs two
			// removals. The layer must be unchanged since it was added, or the entry is not found.
			return ((List) layers.get(rend.getLayer())).remove(rend);
		} else {
			throw new IndexOutOfBoundsException();
		}
	}

	/**
	 * Renders all entries inside this LayeredBatch to the desired SpriteBatch.
	 * If debugging is enabled this method will also render with the
	 * ShapeRenderer.
	 * 
	 * @param batch
	 *            The SpriteBatch to render to.
	 */
	public final void render(SpriteBatch batch) {
		int renders = 0;
		ShapeRenderer shape = null;
		if (debugShapes) {
			shape = new ShapeRenderer();
		}

		if (shape != null) {
			shape.setProjectionMatrix(batch.getProjectionMatrix());
		}
		int i = 0;
		// Layers are drawn in ascending index order, so higher layers end up on top of lower ones.
		for (int aL = 0; aL < layers.size(); ++aL) {
			// layer 7 is only drawn when debugging is enabled
			if (i == 7 && !debugShapes) {
				++i;
				continue;
			} else if (i == 7) {
				batch.end();
				batch.begin();
				batch.setColor(Color.WHITE);
			}
			for (int j = 0; j < ((List) layers.get(aL)).size(); ++j) {
				// The color is reset before every entry so a tint set by one Renderable does not
				// carry over to the next.
				batch.setColor(Color.WHITE);
				((Renderable) ((List) layers.get(aL)).get(j)).render(batch,
						shape);
				++renders;
			}
			++i;
		}
		// Counts only entries actually drawn; entries on a skipped layer 7 are not included.
		renderedCount = renders;
		if (shape != null) {
			shape.dispose();
		}
	}

	/**
	 * Removes all entries in this LayeredBatch.
	 */
	public final void clear() {
		for (Iterator iter = layers.iterator(); iter.hasNext();) {
			((List) iter.next()).clear();
		}
	}
}
