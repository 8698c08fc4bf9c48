/*
 * Plays whole levels on the shared running game through GameHarness. Each test starts from the
 * main menu, enters a level through the real menus, and acts by tapping the stage at the signal
 * positions given in the class comment, by pressing key 67 as back, and by clicking actors found
 * by their listener class. Results are read from the GameSession and from the signal states on the
 * GL thread. The game persists across tests, so records, options and the sound state set by one
 * test can still hold in the next unless a test sets them itself.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.click;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.find;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.findAll;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.frames;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.home;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.instance;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.key;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.listens;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.menu;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.onGl;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.overlay;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.pin;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.play;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.restart;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.run;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.signal;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.tap;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.waitFor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;

import org.junit.Before;
import org.junit.Test;

import se.ralnora.marcal.lanes.GameSession;
import se.ralnora.marcal.lanes.MapCatalog;
import se.ralnora.marcal.lanes.b.SoundManager;

/**
 * The game screen jobs, played on the real game: cars, signals and the count, the success,
 * game-over and pause boards, score mode, the in-game options, and the progress kept across a
 * new start. Every level file has two crossing roads, each held by a red signal: signal 0 at
 * (272, 612) on the road along y = 600, signal 1 at (372, 492) on the road along x = 360.
 */
public class GameJobsTest {
	/** MenuStage modes. */
	private static final int MAIN = 1, GAME = 5;

	/**
	 * Comes from home() before each test. It is reassigned after restart(), which creates a new
	 * GameSession.
	 */
	private GameSession game;

	@Before
	public void atTheMainMenu() {
		game = home();
	}

	private boolean shown(Class<? extends EventListener> button) {
		// True when at least one actor under the menu root listens with the given class; the
		// search runs on the GL thread.
		return !onGl(() -> findAll(menu().getRoot(), button).isEmpty());
	}

	private long frame() {
		// The current frame number, read on the GL thread, used to measure how many frames pass
		// between two steps.
		return onGl(() -> Gdx.graphics.getFrameId());
	}

	/** Lets the cars of one road through until the level ends in success. */
	private void win() {
		// Only signal 0 is turned green, so only one road moves and no crossing traffic is
		// released.
		tap(272, 612);
		waitFor(() -> game.isGameOver(), "the end of the level");
	}

	@Test
	public void carsWaitAtRedAndPassOnceTheTappedSignalTurnsGreen() {
		play(4, 0, LevelStartListener.class);
		// After 400 frames the cars have had time to queue, yet nothing is counted and both
		// signals are still red (state 1).
		frames(400);
		assertEquals(0, game.getScore());
		assertEquals(1, signal(0));
		assertEquals(1, signal(1));
		tap(272, 612);
		long tapped = frame();
		// A tap switches the signal at once to state 4, turning green, and leaves the other signal
		// red.
		assertEquals(4, signal(0));
		assertEquals(1, signal(1));
		waitFor(() -> signal(0) == 3, "green");
		// Two cars counted so soon were both waiting at the red.
		waitFor(() -> game.getScore() >= 2, "two counted cars");
		// The second count arrives within 150 frames of the tap.
		assertTrue(frame() - tapped < 150);
	}

	@Test
	public void threeStarsShowTheSuccessBoardAndNextLoadsTheNextLevel() {
		play(0, 0, LevelStartListener.class);
		win();
		// A three-star finish shows PLAY AGAIN rather than TRY AGAIN, stores the three stars in
		// the records, and moves the saved map on to 1.
		assertEquals(3, game.getStars());
		assertTrue(shown(PlayAgainListener.class));
		assertFalse(shown(TryAgainListener.class));
		MapCatalog records = game.getRecords();
		assertTrue(records.isUnlocked(0, 0));
		assertEquals(3, records.getMap(0).getStars(0));
		assertEquals(1, game.getSavedMap());

		// NEXT loads map 1 in normal mode 0, with the count reset and the signals back to red.
		click(find(NextLevelListener.class));
		waitFor(() -> game.getMapIndex() == 1 && !game.isGameOver(), "the next level");
		assertEquals(0, game.getScore());
		assertEquals(0, game.getMode());
		assertEquals(GAME, menu().mode);
		assertFalse(shown(NextLevelListener.class));
		assertEquals(1, signal(0));
	}

	@Test
	public void aCrashShowsTheGameOverBoardAndTryAgainReloads() {
		play(1, 0, LevelStartListener.class);
		// Both roads queue at their red signals, then both turn green together.
		frames(450);
		// Both taps run within one frame, so the two queued roads go green at the same moment.
		tap(272, 612, 372, 492);
		waitFor(() -> game.isGameOver(), "a crash");
		assertTrue(game.getStars() < 3);
		assertTrue(shown(TryAgainListener.class));
		assertFalse(shown(NextLevelListener.class));
		// The level is unlocked exactly when the crash still earned at least one star.
		assertEquals(game.getStars() > 0, game.getRecords().isUnlocked(1, 0));

		click(find(TryAgainListener.class));
		waitFor(() -> !game.isGameOver(), "the level again");
		assertEquals(1, game.getWorldIndex());
		assertEquals(0, game.getMapIndex());
		assertEquals(0, game.getScore());
		assertFalse(shown(TryAgainListener.class));
		assertEquals(1, signal(0));
		assertEquals(1, signal(1));
	}

	@Test
	public void scoreModeGoesOnPastThreeStarsAndKeepsTheBestScore() {
		// Unlocks (4,1) and (4,2) directly in the records, so the score mode of level (4,2) opens
		// without playing it first.
		run(() -> {
			game.getRecords().unlockTile(4, 1);
			game.getRecords().unlockTile(4, 2);
		});
		play(4, 2, LockedLevelListener.class);
		assertEquals(1, game.getMode());
		tap(272, 612);
		// Four counts pass the three-star mark without ending the level, as score mode requires.
		waitFor(() -> game.getScore() >= 4, "four counted cars");
		assertFalse(game.isGameOver());
		// Back opens the pause board, whose exit leads to the main menu. The score reached is then
		// kept as the level's best.
		key(67);
		click(find(MenuExitListener.class));
		assertEquals(MAIN, menu().mode);
		int best = game.getScore();
		assertEquals(best, game.getRecords().getScore(4, 2));

		play(4, 2, LockedLevelListener.class);
		HighScoreSign sign = instance(HighScoreSign.class);
		// The high-score sign shows the stored best score.
		assertEquals(best, sign.highScore);
		key(67);
		click(find(MenuExitListener.class));
		// Leaving at a score of 0 does not lower the stored best.
		assertEquals(0, game.getScore());
		assertEquals(best, game.getRecords().getScore(4, 2));
	}

	@Test
	public void thePauseBoardHoldsTheGameAndContinuesRestartsOrLeaves() {
		play(3, 0, LevelStartListener.class);
		tap(272, 612);
		key(67);
		assertTrue(shown(ContinueListener.class));
		frames(60);
		// While paused, the signal stays in state 4 for 60 frames instead of finishing its turn to
		// green.
		assertEquals("the world stands still", 4, signal(0));

		click(find(ContinueListener.class));
		assertFalse(shown(ContinueListener.class));
		waitFor(() -> signal(0) == 3, "the world to go on");

		key(67);
		click(find(RestartListener.class));
		assertFalse(shown(RestartListener.class));
		// Restart brings the signal back to red and the count back to 0 at once; the next tap
		// shows the world runs again.
		assertEquals(1, signal(0));
		assertEquals(0, game.getScore());
		tap(272, 612);
		waitFor(() -> signal(0) == 3, "the restarted world to run");

		key(67);
		click(find(MenuExitListener.class));
		assertEquals(MAIN, menu().mode);
	}

	@Test
	public void theOptionsBoardSwitchesSoundTheSignPanelAndPauses() {
		play(2, 0, LevelStartListener.class);
		GameOverlay screen = overlay();
		// The panel's starting state follows the buttons-disabled record, whichever value earlier
		// tests left there.
		boolean panelShown = !game.getRecords().getButtonsDisabled();
		assertEquals(panelShown, onGl(() -> screen.panel.getParent() != null));

		click(find(SoundOptionClickListener.class));
		assertFalse(SoundManager.getInstance().isSoundOn());
		click(find(SoundOptionClickListener.class));
		assertTrue(SoundManager.getInstance().isSoundOn());

		// Two toggles bring the panel back to where it started; each toggle flips both the panel
		// and the record.
		for (int i = 0; i < 2; i++) {
			click(find(FourthOptionClickListener.class));
			panelShown = !panelShown;
			assertEquals(panelShown, onGl(() -> screen.panel.getParent() != null));
			assertEquals(!panelShown, game.getRecords().getButtonsDisabled());
		}
		// A hidden panel stays hidden in the next level.
		if (panelShown) {
			click(find(FourthOptionClickListener.class));
		}
		key(67);
		click(find(MenuExitListener.class));
		play(2, 0, LevelStartListener.class);
		assertFalse(onGl(() -> overlay().panel.getParent() != null));
		click(find(FourthOptionClickListener.class));

		// The first VehicleClickListener actor in the panel acts like tapping signal 0: signal 0
		// turns green and signal 1 stays red.
		Actor first = onGl(() -> findAll(overlay().panel, VehicleClickListener.class).get(0));
		click(first);
		assertEquals(4, signal(0));
		assertEquals(1, signal(1));

		// The third option pauses the game, which brings up the pause board's CONTINUE.
		click(find(ThirdOptionClickListener.class));
		assertTrue(shown(ContinueListener.class));
	}

	@Test
	public void progressIsReadBackAtTheNextStartAndOpensTheNextLevel() {
		// Unlocking (1,1) makes level (1,2) reachable. After winning it, back on the success board
		// returns to the main menu.
		run(() -> game.getRecords().unlockTile(1, 1));
		play(1, 2, LevelStartListener.class);
		win();
		key(67);
		assertEquals(MAIN, menu().mode);

		// With nothing done between the starts, the new session reads its progress back from the
		// settings file: level 3 is available but not unlocked, the saved pointer is at 1/3, and
		// only pin 3 is clickable.
		game = restart(() -> { });
		MapCatalog records = game.getRecords();
		assertTrue(records.isUnlocked(1, 2));
		assertEquals(3, records.getMap(1).getStars(2));
		assertTrue(records.isAvailable(1, 3));
		assertEquals(1, game.getSavedWorld());
		assertEquals(3, game.getSavedMap());
		run(() -> menu().showWorld(1));
		assertTrue(listens(pin(1, 3), LevelClickListener.class));
		assertFalse(listens(pin(1, 4), LevelClickListener.class));
	}

	@Test
	public void closingTheGameDuringALevelEndsCleanlyAndStartsOnTheMainMenu() {
		play(0, 0, LevelStartListener.class);
		// Closing during a level still leads the new session to the main menu.
		restart(() -> { });
		assertEquals(MAIN, menu().mode);
	}

	@Test
	public void recordsGoThroughThePublicFileToANewInstall() {
		// Level (5,5) with two stars is written to the public file. The local settings are then
		// deleted between the starts, so the new session begins without that level.
		run(() -> {
			game.getRecords().unlockTile(5, 5);
			game.getRecords().setStars(5, 5, 2);
			game.requestSavePublic();
		});
		try {
			game = restart(() -> Gdx.files.local("settings").delete());
			assertFalse(game.getRecords().isUnlocked(5, 5));
			run(() -> game.requestLoadPublic());
			assertTrue(game.getRecords().isUnlocked(5, 5));
			assertEquals(2, game.getRecords().getMap(5).getStars(5));
			// The level loaded from the public file is still present after a further start.
			game = restart(() -> { });
			assertTrue(game.getRecords().isUnlocked(5, 5));
		} finally {
			// The public file is removed even when an assertion fails, so no later test sees it.
			run(() -> Gdx.files.external("lanes-public").delete());
		}
	}
}
