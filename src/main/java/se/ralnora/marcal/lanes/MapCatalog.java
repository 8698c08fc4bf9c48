/*
 * Builds a fixed set of seven map worlds and routes every per-level query and update through
 * activeMaps(), which picks a world list from the static easyMode and fullMode flags, so a world
 * index can mean a different map when those flags change. Each MapType owns its scores and stars
 * arrays, and this class only forwards world and level indices to it. Progress is merged in from
 * libGDX Preferences or a SettingsFile, where "world"+i holds comma-separated scores and "stars"+i
 * holds comma-separated stars. It is written back to a SettingsFile in the same format.
 */
package se.ralnora.marcal.lanes;

import com.badlogic.gdx.Preferences;

import java.util.Arrays;

/**
 * Hard-coded catalog of all maps; keeps track of locked and unlocked levels,
 * scores and stars.
 */
public final class MapCatalog implements SessionContract {
	/**
	 * Static so MapType can read them too; fullMode both exposes the placeholder world and makes
	 * every tile count as unlocked.
	 */
	public static boolean easyMode = false, fullMode = false;
	/**
	 * Starts true, but readPreferences and readSettings replace it with the stored "disbutt"
	 * entry, which defaults to false.
	 */
	private boolean buttonsDisabled = true;

	private Preferences prefs;

	/**
	 * Each MapType gets 15 layer-name slots, null where a layer is absent, plus a full tile list
	 * and an easy tile list no longer than it; scores and stars are sized to the full list.
	 */
	private final MapType suburbiaMap, downtownMap, industrialMap, futureMap, christmasMap, lastMap, placeHolderMap;
	private final MapType[] allMaps, mainMaps, defaultMaps;

	public MapCatalog() {
		suburbiaMap = new MapType(this, "mapSuburbia", null, 0,
			new String[]{"majorBuilding", "urban", "park", "rural", "water", "road", "lane", "railroad", null, null,
				"hospital", "school", "busStop", null, null},
			"images/map_suburbia.png", new String[]{ "suburban/suburban1", "suburban/suburban2", "suburban/suburban3", "suburban/suburban4",
			"suburban/suburban5", "suburban/suburban6", "suburban/suburban7", "suburban/suburban8", "suburban/suburban9", "suburban/suburban10",
			"suburban/suburban11", "suburban/suburban12", "suburban/suburban13", "suburban/suburban14", "suburban/suburban15", "suburban/suburban16" },
			new String[]{ "suburban/suburban1", "suburban/suburban2", "suburban/suburban3", "suburban/suburban4",
			"suburban/suburban5", "suburban/suburban6", "suburban/suburban7", "suburban/suburban8" });
		downtownMap = new MapType(this, "mapDowntown", null, 0,
			new String[]{"majorBuilding", "urban", "park", "rural", "water", "road", "lane", "railroad", "tramline", null,
				"hospital", "school", "busStop", "policeStation", null},
			"images/map_downtown.png", new String[]{ "downtown/map1", "downtown/map2", "downtown/map3", "downtown/map4", "downtown/map5", "downtown/map6",
			"downtown/map7", "downtown/map8", "downtown/map9", "downtown/map10", "downtown/map11", "downtown/map12", "downtown/map13", "downtown/map14",
			"downtown/map15", "downtown/map16" }, new String[] { "downtown/map1", "downtown/map2", "downtown/map3", "downtown/map4", "downtown/map5", "downtown/map6",
			"downtown/map7", "downtown/map8" });
		industrialMap = new MapType(this, "mapIndustrial", null, 0,
			new String[]{"majorBuilding", "urban", "park", "rural", "water", "road", "lane", "railroad", null, null,
				null, null, null, null, null},
			"images/map_industrial.png", new String[]{ "industrial/map_140621", "industrial/map3",
			"industrial/map_1406212", "industrial/map4", "industrial/map5", "industrial/map6",
			"industrial/map7", "industrial/map8" },
			new String[] { "industrial/map_140621", "industrial/map3",
			"industrial/map_1406212", "industrial/map4" });
		futureMap = new MapType(this, "mapFuture", null, 1,
			new String[]{"majorBuilding", "urban", "park", "rural", "water", "road", "lane", "tramline", null, null,
				"busStop", "tramStop", null, null, null},
			"images/map_future.png", new String[] { "future/map1", "future/map2", "future/map3", "future/map4", "future/map5",
			"future/map6", "future/map7", "future/map8", "future/map9", "future/map10", "future/map11", "future/map12", "future/map13",
			"future/map14", "future/map15", "future/map16" }, new String[] { "future/map1", "future/map2", "future/map3", "future/map4", "future/map5",
			"future/map6", "future/map7", "future/map8" });
		christmasMap = new MapType(this, "mapChristmas", null, 0,
			new String[]{"majorBuilding", "urban", "park", "rural", "water", "road", "lane", "tramline", null, null,
				"busStop", null, null, null, null},
			"images/map_winter.png", new String[] { "winter/map1", "winter/map2", "winter/map3", "winter/map4", "winter/map5",
			"winter/map6", "winter/map7", "winter/map8" }, new String[] { "winter/map1", "winter/map2", "winter/map3", "winter/map4", "winter/map5",
			"winter/map6", "winter/map7", "winter/map8" });
		lastMap = new MapType(this, "mapLast", "", 0,
			new String[]{"majorBuilding", "urban", "park", "rural", "water", "road", "lane", "tramline", null, null,
				null, null, null, null, null},
			"images/map_last.png", new String[]{ "last/map1", "last/map2", "last/map3", "last/map4", "last/map5", "last/map6", "last/map7", "last/map8" },
			new String[]{ "last/map1", "last/map2", "last/map3", "last/map4", "last/map5", "last/map6", "last/map7", "last/map8" });
		placeHolderMap = new MapType(this, "placeHolder", "info for test", 0,
			new String[15],
			"images/map_default.png", new String[]{"test"}, new String[]{"test"});

		// Only allMaps holds the placeholder, so it is visible only in fullMode; mainMaps and
		// defaultMaps hold the same six worlds.
		allMaps = new MapType[] {suburbiaMap, downtownMap, industrialMap, futureMap, christmasMap, lastMap, placeHolderMap};
		mainMaps = new MapType[] {suburbiaMap, downtownMap, industrialMap, futureMap, christmasMap, lastMap};
		defaultMaps = new MapType[] {suburbiaMap, downtownMap, industrialMap, futureMap, christmasMap, lastMap};
		// Sets every score to -1 (locked) for whichever list is active at construction time.
		for (int i = 0; i < activeMaps().length; i++) {
			Arrays.fill(activeMaps()[i].scores, -1);
		}
	}

	public final boolean getButtonsDisabled() {
		return buttonsDisabled;
	}

	public final void setButtonsDisabled(boolean disabled) {
		buttonsDisabled = disabled;
	}

	public final boolean isUnlocked(int world, int level) {
		return activeMaps()[world].isUnlocked(level);
	}

	/**
	 * Level 0 is always available; level n opens once level n-1 is unlocked, e.g. level 3 becomes
	 * available when level 2's score is no longer -1.
	 */
	public final boolean isAvailable(int world, int level) {
		return level == 0 || isUnlocked(world, level - 1);
	}

	/**
	 * Turns a locked tile's -1 score into 0 and leaves an existing score as it is.
	 */
	public final void unlockTile(int world, int level) {
		activeMaps()[world].unlock(level);
	}

	public final void setStars(int world, int level, int stars) {
		activeMaps()[world].setStars(level, stars);
	}

	public final int getScore(int world, int level) {
		return activeMaps()[world].getScore(level);
	}

	public final void setScore(int world, int level, int score) {
		activeMaps()[world].setScore(level, score);
	}

	public final MapType getMap(int world) {
		// Any out-of-range world falls back to 0, so with six active worlds getMap(7) or
		// getMap(-1) returns the first world; the loop body runs at most once.
		while (world >= activeMaps().length || world < 0) {
			world = 0;
		}
		return activeMaps()[world];
	}

	public final int getMapCount() {
		return activeMaps().length;
	}

	/**
	 * Full mode takes precedence over easy mode; with neither set, the default list is used.
	 */
	private MapType[] activeMaps() {
		return fullMode ? allMaps : easyMode ? mainMaps : defaultMaps;
	}

	/**
	 * Merges through raiseScore and raiseStars, so stored values can only raise in-memory
	 * progress, never lower it.
	 */
	public final void readPreferences(Preferences sharedPreferences) {
		prefs = sharedPreferences;

		for (int i = 0; i < activeMaps().length; i++) {
			// A missing key yields "-1", which leaves tile 0 locked; "5,0,-1" gives tile 0 score
			// 5, unlocks tile 1 with 0 and leaves tile 2 locked. A non-numeric entry makes
			// Integer.parseInt throw NumberFormatException.
			String[] lvls = prefs.getString("world" + (i), "-1").split(",");
			for (int b = 0; b < lvls.length; b++) {
				// Entries past the array are dropped here, and raiseScore also ignores indices at
				// or beyond the map's current tile count.
				if(b < activeMaps()[i].scores.length) activeMaps()[i].raiseScore(b, Integer.parseInt(lvls[b]));
			}
			lvls = prefs.getString("stars" + (i), "0")
					.split(",");
			for (int b = 0; b < lvls.length; b++) {
				if(b < activeMaps()[i].stars.length) activeMaps()[i].raiseStars(b, Integer.parseInt(lvls[b]));
			}
		}
		buttonsDisabled = prefs.getBoolean("disbutt", false);
	}

	/**
	 * Same merge as readPreferences, reading from a SettingsFile instead.
	 */
	public final void readSettings(SettingsFile settingsFile) {
		for (int i = 0; i < activeMaps().length; i++) {
			String[] lvls = settingsFile.getValue("world" + (i), "-1")
					.split(",");
			for (int b = 0; b < lvls.length; b++) {
				if(b < activeMaps()[i].scores.length) activeMaps()[i].raiseScore(b, Integer.parseInt(lvls[b]));
			}
			lvls = settingsFile.getValue("stars" + (i), "0")
					.split(",");
			for (int b = 0; b < lvls.length; b++) {
				if(b < activeMaps()[i].stars.length) activeMaps()[i].raiseStars(b, Integer.parseInt(lvls[b]));
			}
		}
		buttonsDisabled = Boolean.parseBoolean(settingsFile.getValue("disbutt", "false"));
	}

	/**
	 * Writes every slot of the scores and stars arrays, not only the playable ones; e.g. scores
	 * {5, 0, -1} become "5,0,-1" under "world0". This only updates memory, and SettingsFile.save
	 * must run afterwards to reach disk.
	 */
	public final void writeSettings(SettingsFile settingsFile) {
		for (int i = 0; i < activeMaps().length; i++) {
			StringBuilder builder = new StringBuilder();
			for (int b = 0; b < activeMaps()[i].scores.length; b++) {
				if(b != 0){
					builder.append(",");
				}
				builder.append(activeMaps()[i].scores[b]);
			}
			// putValue takes the value first and the key second.
			settingsFile.putValue(builder.toString(), "world" + i);
			builder = new StringBuilder();
			for (int b = 0; b < activeMaps()[i].stars.length; b++) {
				if(b != 0){
					builder.append(",");
				}
				builder.append(activeMaps()[i].stars[b]);
			}
			settingsFile.putValue(builder.toString(), "stars" + i);
		}
		settingsFile.putValue(String.valueOf(buttonsDisabled),
			"disbutt");
	}
}
