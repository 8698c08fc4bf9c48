/*
 * Each test starts at the main menu from home and makes its calls on the session inside run. It
 * loads a level with a listener that collects the result of each game-over event, checks the
 * score, the stars and the records, and leaves the level afterwards.
 */
package se.ralnora.marcal.lanes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.home;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.run;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Counted points pass the n-star thresholds of a level; in level mode the third star ends it once
 * in success, in score mode only a crash ends it.
 */
public class ScoringTest {
	private GameSession game;
	/** The results told to the boards: true for success, false for a crash. */
	private final List<Object> ends = new ArrayList<Object>();

	@Before
	public void atTheMainMenu() {
		game = home();
	}

	@After
	public void leaveTheLevel() {
		run(() -> game.enterWorldView());
	}

	/**
	 * The listener is added after loadLevel, because loadLevel replaces the change support and
	 * drops any listener added before it.
	 */
	private void load(int world, int map, int mode) {
		run(() -> {
			game.loadLevel(world, map, mode);
			game.addListener(event -> {
				if (event.getPropertyName().equals("ev_gameover")) {
					ends.add(event.getNewValue());
				}
			});
		});
	}

	@Test
	public void theThirdStarEndsALevelOnceAndIsRecorded() {
		load(3, 7, 0);
		run(() -> {
			// getThreshold(n) is n times the target, so this level's target is 1 and each point
			// earns a star.
			assertEquals(1, game.getThreshold(1));
			assertEquals(3, game.getThreshold(3));
			game.addBonus(1);
			assertEquals(1, game.getStars());
			game.addBonus(1);
			assertEquals(2, game.getStars());
			assertFalse(game.isGameOver());
			game.addBonus(1);
			assertTrue(game.isGameOver());
			// Once the game is over, addBonus and endGame both return at once, so the score stays
			// at 3 and only one end is told.
			game.addBonus(1);
			game.endGame(false);
		});
		assertEquals(3, game.getScore());
		assertEquals(3, game.getStars());
		assertEquals(1, ends.size());
		assertEquals(Boolean.TRUE, ends.get(0));
		// endGame calls saveScore: in mode 0 with at least one star, it unlocks the level and
		// raises its stars.
		assertTrue(game.getRecords().isUnlocked(3, 7));
		assertEquals(3, game.getRecords().getMap(3).getStars(7));
	}

	@Test
	public void aBigBonusPassesSeveralThresholdsAndScoreModeGoesOn() {
		load(3, 6, 1);
		run(() -> {
			game.addBonus(2);
			assertEquals(2, game.getStars());
			// With a target of 1, a score of 7 passes all three thresholds, but stars stop at 3,
			// and mode 1 does not end on three stars.
			game.addBonus(5);
		});
		assertEquals(7, game.getScore());
		assertEquals(3, game.getStars());
		assertFalse(game.isGameOver());
		assertTrue(ends.isEmpty());
	}

	@Test
	public void aCrashBeforeTheFirstStarLeavesTheLevelUncompleted() {
		load(3, 5, 0);
		run(() -> {
			// After the crash the bonus is ignored; with no stars, saveScore records nothing and
			// the level stays locked.
			game.endGame(false);
			game.addBonus(1);
		});
		assertEquals(0, game.getScore());
		assertEquals(1, ends.size());
		assertEquals(Boolean.FALSE, ends.get(0));
		assertFalse(game.getRecords().isUnlocked(3, 5));
	}
}
