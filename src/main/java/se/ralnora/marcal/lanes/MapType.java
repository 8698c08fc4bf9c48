/*
 * Holds one world's metadata and per-tile progress, where a score of -1 marks a locked tile and
 * stars count up to three per tile; MapCatalog reads and merges the package-visible scores and
 * stars arrays directly.
 */
package se.ralnora.marcal.lanes;

import java.util.Arrays;

public final class MapType {
	final MapCatalog catalog;
	private String name, info, imagePath;
	private String[] layerNames, tileFiles, easyTileFiles;
	private int tier;
	int[] scores, stars;

	MapType(MapCatalog catalog, String name, String info, int tier, String[] layerNames, String image,
					String[] tiles, String[] easyTiles) {
		this.catalog = catalog;
		this.tier = tier;
		this.layerNames = layerNames;
		imagePath = image;
		this.info = info;
		this.name = name;
		tileFiles = tiles;
		easyTileFiles = easyTiles;
		scores = new int[tiles.length];
		Arrays.fill(scores, -1);
		stars = new int[tiles.length];
		Arrays.fill(stars, 0);
	}


	public final int getTier() {
		return tier;
	}


	public final String[] getLayerNames() {
		return layerNames;
	}


	public final String getImagePath() {
		return imagePath;
	}


	public final String getTileFile(int level) {
		return tileFiles[level];
	}


	public final int getTileCount() {
		// This playable count follows the static MapCatalog.easyMode flag and bounds isValidIndex,
		// getMaxStars, getTotalStars and getFirstLockedIndex, while the arrays stay sized to the
		// full tile list.
		return MapCatalog.easyMode ? tileFiles.length : easyTileFiles.length;
	}

	public final int getTotalTileCount(){
		return tileFiles.length;
	}


	public final String getName() {
		return name;
	}


	public final int getStars(int mapTile) {
		int stars = this.stars[mapTile];
		// An unlocked tile with no recorded stars is reported as having one star.
		if(stars == 0 && isUnlocked(mapTile)) stars = 1;
		return stars;
	}

	public final int getMaxStars(){
		// Three stars per playable tile, e.g. 8 tiles give 24.
		return getTileCount() * 3;
	}

	public final int getTotalStars(){
		int stars = 0;
		// Sums the playable tiles only, the same ones getMaxStars counts.
		for(int i = 0; i < getTileCount(); i++){
			stars += getStars(i);
		}
		return stars;
	}

	public final void setStars(int mapTile, int stars) {
		this.stars[mapTile] = stars;
	}


	public final boolean isUnlocked(int mapTile) {
		// In fullMode every tile reports unlocked, whatever its score.
		return MapCatalog.fullMode || scores[mapTile] != -1;
	}


	public final void unlock(int mapTile) {
		if(scores[mapTile] == -1){
			scores[mapTile] = 0;
		}
	}

	protected final void raiseScore(int mapTile, int score) {
		if(isValidIndex(mapTile)) scores[mapTile] = Math.max(scores[mapTile], score);
	}

	protected final void raiseStars(int mapTile, int stars){
		if(isValidIndex(mapTile)) this.stars[mapTile] = Math.max(this.stars[mapTile], stars);
	}

	public final int getScore(int mapTile) {
		return scores[mapTile];
	}


	public final void setScore(int mapTile, int score) {
		// Scores for locked tiles are ignored, so unlock has to come first.
		if(isUnlocked(mapTile)) scores[mapTile] = score;
	}


	public final boolean isValidIndex(int mapTile) {
		return mapTile >= 0 && mapTile < getTileCount();
	}

	/**
	 * Returns the playable tile count when every playable tile is unlocked.
	 */
	public final int getFirstLockedIndex() {
		for (int i = 0; i < getTileCount(); i++){
			if(!isUnlocked(i)) return i;
		}
		return getTileCount();
	}
}
