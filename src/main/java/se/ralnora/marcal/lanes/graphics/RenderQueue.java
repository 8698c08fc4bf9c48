package se.ralnora.marcal.lanes.graphics;

import java.util.ArrayList;
import java.util.List;

/**
 * A RenderQueue collects Renderables and hands them on as a RenderableList.
 * 
 */
public final class RenderQueue implements RenderableList {

	/**
	 * Entries are kept in insertion order and duplicates are allowed; nothing here checks the type
	 * of what is added.
	 */
	private List items = new ArrayList();

	/**
	 * Adds all items from a source RenderableList to this RenderQueue.
	 * 
	 * @param source
	 *            The source RenderableList.
	 */
	public final void addAll(RenderableList source) {
		items.addAll(source.getItems());
	}

	/**
	 * Adds a Renderable to this RenderQueue.
	 * 
	 * @param rend
	 *            The Renderable to be added.
	 */
	public final void add(Renderable rend) {
		items.add(rend);
	}

	@Override
	public final List getItems() {
		// The live list is returned, so a caller that modifies it changes this queue directly.
		return items;
	}
}
