package se.ralnora.marcal.lanes.model;

/**
 * Helper class used for the level load inner workings.
 */
final class MapEntry {

	/**
	 * Links to an alternative node, or -1 for none.
	 */
	public int extraId;
	
	public int id;
	public int nextId;
	public int parentId;
	
	/**
	 * The id of the first child.
	 */
	public int minChildId;
	
	final LevelMap map;
	public Object node;
	
	/**
	 * Creates a new entry with a reference to the entity.
	 * @param node the entity loaded
	 */
	public MapEntry(LevelMap map, Object node) {
		this.map = map;
		// -1 marks that no child has been assigned yet; linkEntries relies on this.
		this.minChildId = -1;
		this.node = node;
	}
	
}
