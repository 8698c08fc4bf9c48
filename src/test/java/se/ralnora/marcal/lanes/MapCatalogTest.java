/*
 * Each test works on a fresh MapCatalog through its public methods: unlocking, stars and scores
 * are checked in memory, and the round trip through the settings file uses a file in a temporary
 * folder. The assertions pin the counts and limits of the worlds.
 */
package se.ralnora.marcal.lanes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Locking, stars and scores of the level records, and their way through the settings file.
 */
public class MapCatalogTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * JUnit builds a new test instance for each test method, so every test starts from a catalog
	 * with nothing unlocked.
	 */
	private final MapCatalog records = new MapCatalog();

	@Test
	public void aLevelOpensOnceThePreviousIsCompleted() {
		assertTrue(records.isAvailable(1, 0));
		// The first level of a world is open to play but not yet completed; completing it opens
		// only the next one.
		assertFalse(records.isUnlocked(1, 0));
		assertFalse(records.isAvailable(1, 1));
		records.unlockTile(1, 0);
		assertTrue(records.isUnlocked(1, 0));
		assertTrue(records.isAvailable(1, 1));
		assertFalse(records.isAvailable(1, 2));
		// With index 0 completed, index 1 is the first locked level.
		assertEquals(1, records.getMap(1).getFirstLockedIndex());
	}

	@Test
	public void aCompletedLevelShowsAtLeastOneStar() {
		MapType map = records.getMap(0);
		assertEquals(0, map.getStars(2));
		// Completing a level that was given no stars still shows one.
		records.unlockTile(0, 2);
		assertEquals(1, map.getStars(2));
		// Stars set before completion are kept: level 3 shows 2, so the total is 1 + 2 = 3.
		records.setStars(0, 3, 2);
		records.unlockTile(0, 3);
		assertEquals(2, map.getStars(3));
		assertEquals(3, map.getTotalStars());
		// The maximum is 3 stars for each of the 8 playable levels: 8 × 3 = 24.
		assertEquals(24, map.getMaxStars());
	}

	@Test
	public void aScoreIsKeptOnlyOnACompletedLevel() {
		// A locked level reads -1 and ignores a score; completing it starts the score at 0, and
		// completing it again keeps 50.
		records.setScore(0, 1, 50);
		assertEquals(-1, records.getScore(0, 1));
		assertFalse(records.isUnlocked(0, 1));
		records.unlockTile(0, 1);
		assertEquals(0, records.getScore(0, 1));
		records.setScore(0, 1, 50);
		records.unlockTile(0, 1);
		assertEquals(50, records.getScore(0, 1));
	}

	@Test
	public void onlyThePlayableLevelsOfTheLiteWorldsCount() {
		assertEquals(6, records.getMapCount());
		// Indexes past either end, here 6 and -1, return the same object as world 0.
		assertSame(records.getMap(0), records.getMap(6));
		assertSame(records.getMap(0), records.getMap(-1));
		MapType map = records.getMap(0);
		assertEquals(8, map.getTileCount());
		// Only 8 of the 16 tiles are playable, so valid indexes run from 0 to 7.
		assertEquals(16, map.getTotalTileCount());
		assertTrue(map.isValidIndex(7));
		assertFalse(map.isValidIndex(8));
		assertFalse(map.isValidIndex(-1));
	}

	@Test
	public void recordsComeBackFromTheSettingsFile() {
		FileHandle file = new FileHandle(new File(folder.getRoot(), "settings"));
		records.unlockTile(2, 0);
		records.setStars(2, 0, 3);
		records.unlockTile(2, 1);
		records.setScore(2, 1, 42);
		records.setButtonsDisabled(true);
		SettingsFile settings = new SettingsFile(file);
		records.writeSettings(settings);
		settings.save();

		MapCatalog read = new MapCatalog();
		read.readSettings(new SettingsFile(file));
		assertTrue(read.isUnlocked(2, 0));
		assertEquals(3, read.getMap(2).getStars(0));
		assertEquals(42, read.getScore(2, 1));
		// Levels that were never completed stay locked after the read.
		assertFalse(read.isUnlocked(2, 2));
		assertFalse(read.isUnlocked(0, 0));
		assertTrue(read.getButtonsDisabled());
	}

	@Test
	public void readingRecordsOnlyRaisesThem() {
		FileHandle file = new FileHandle(new File(folder.getRoot(), "settings"));
		SettingsFile settings = new SettingsFile(file);
		// Values are put by hand; putValue takes the value first and the key second.
		settings.putValue("5,-1,-1,-1", "world0");
		settings.putValue("1,3,0,0", "stars0");
		records.unlockTile(0, 0);
		records.setScore(0, 0, 40);
		records.setStars(0, 0, 3);
		records.unlockTile(0, 2);
		records.readSettings(settings);
		// The file's lower values leave the score of 40 and the three stars of level 0 in place,
		// while level 1 rises to three stars.
		assertEquals(40, records.getScore(0, 0));
		assertEquals(3, records.getMap(0).getStars(0));
		assertEquals(3, records.getMap(0).getStars(1));
		assertTrue(records.isUnlocked(0, 2));
	}
}
