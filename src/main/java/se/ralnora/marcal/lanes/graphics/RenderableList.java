package se.ralnora.marcal.lanes.graphics;

import java.util.List;

/**
 * An instance that provides a set of entries to be rendered.
 * 
 */
public interface RenderableList {

	/**
	 * Gets all of the entries that should be rendered.
	 * 
	 * @return A list of all entries that should be rendered.
	 */
	List getItems();
}
