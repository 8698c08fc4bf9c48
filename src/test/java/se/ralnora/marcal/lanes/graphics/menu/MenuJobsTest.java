/*
 * Plays the menu screens on the shared running game through GameHarness: the main menu, the
 * swiping world carousel, a world page's pins and stars, the mode chooser, CONTINUE, the sound
 * toggle, the help dialog with its unlock sequence, and the back key on each screen. Each test
 * starts on the main menu. It acts by clicking actors found by listener class only once a touch at
 * their centre reaches them, then checks the stage mode numbers and the records. Tests that change
 * shared static or cached state put it back in a finally block.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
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
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.ready;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.run;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.signal;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.restart;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.tap;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.waitFor;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import se.ralnora.marcal.lanes.GameSession;
import se.ralnora.marcal.lanes.MapCatalog;
import se.ralnora.marcal.lanes.b.SoundManager;
import se.ralnora.marcal.lanes.graphics.GraphicsAssets;

/**
 * The menu jobs, played on the real game: main menu, level select, world page, mode chooser,
 * CONTINUE, sound, help and the back key.
 */
public class MenuJobsTest {
	/** MenuStage modes. */
	private static final int MAIN = 1, WORLD = 2, LVLSEL = 4, GAME = 5;

	/**
	 * Comes from home() before each test; it is reassigned after restart().
	 */
	private GameSession game;
	/**
	 * The stage as it was when the test began. Tests that restart read menu() again instead of
	 * using it.
	 */
	private MenuStage menu;

	@Before
	public void atTheMainMenu() {
		game = home();
		menu = menu();
	}

	@Test
	public void theGameStartsOnTheMainMenu() {
		// Restarting first makes sure the checks run on a freshly started session.
		game = restart(() -> { });
		MenuStage started = menu();
		assertEquals(MAIN, started.mode);
		List<Class<? extends EventListener>> buttons = Arrays.asList(RestartLastLevelListener.class,
				LevelSelectClickListener.class, SoundToggleListener.class, HelpClickListener.class);
		for (Class<? extends EventListener> button : buttons) {
			// Each of the four main-menu buttons exists exactly once, and a touch at its centre
			// lands on it and not on something drawn over it.
			List<Actor> found = onGl(() -> findAll(started.getRoot(), button));
			assertEquals(button.getSimpleName(), 1, found.size());
			Actor actor = found.get(0);
			Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
			assertTrue(button.getSimpleName(), started.hit(centre.x, centre.y, true).isDescendantOf(actor));
		}
	}

	@Test
	public void theCarouselShowsOneCardPerWorldAndSwipes() {
		run(() -> menu.scrollY = 0);
		click(find(LevelSelectClickListener.class));
		assertEquals(LVLSEL, menu.mode);
		List<Actor> cards = onGl(() -> findAll(menu.getRoot(), WorldClickListener.class));
		// The carousel holds one card per map entry in the records, and the first world is
		// selected when it opens.
		assertEquals(game.getRecords().getMapCount(), cards.size());
		assertEquals(0, (int) onGl(() -> menu.levelSelectPanel.getSelectedIndex()));
		// The backdrop holds a picture, its overlay and a darkening that lightens once loaded.
		Image picture = (Image) menu.backdrop.getChildren().get(0);
		Actor darkening = menu.backdrop.getChildren().get(2);
		waitFor(() -> darkening.getColor().a < 0.99f, "the backdrop of the first world");
		Drawable first = picture.getDrawable();

		// Drag right to left by most of a card, hold, then lift.
		run(() -> {
			Stage stage = menu;
			Vector2 p = stage.stageToScreenCoordinates(new Vector2(600, 700));
			stage.touchDown((int) p.x, (int) p.y, 0, 0);
			for (int x = 560; x >= 200; x -= 40) {
				p = stage.stageToScreenCoordinates(new Vector2(x, 700));
				stage.touchDragged((int) p.x, (int) p.y, 0);
			}
		});
		// The five frames before the lift make the release a held drag rather than a quick flick.
		frames(5);
		run(() -> {
			Vector2 p = menu.stageToScreenCoordinates(new Vector2(200, 700));
			menu.touchUp((int) p.x, (int) p.y, 0, 0);
		});
		// A new picture object marks the change of selection to world 1.
		waitFor(() -> picture.getDrawable() != first, "a new backdrop picture");
		assertEquals(1, (int) onGl(() -> menu.levelSelectPanel.getSelectedIndex()));
		waitFor(() -> darkening.getColor().a < 0.99f, "the new backdrop to lighten");

		// The card in the middle of the screen is the selected world's.
		Actor middle = onGl(() -> {
			// (360, 600) is the middle of the 720 by 1200 layout. The hit climbs through the
			// parents until it reaches the actor that owns the card listener.
			Actor card = menu.hit(360, 600, true);
			while (!listens(card, WorldClickListener.class)) {
				card = card.getParent();
			}
			return card;
		});
		assertTrue(cards.contains(middle));
		// Clicking the selected card opens its world page, so page 1 is placed in the root table.
		click(middle);
		assertEquals(WORLD, menu.mode);
		assertTrue(onGl(() -> menu.rootTable.getChildren().contains(menu.pageTables[1], true)));

		// A carousel of a single card keeps it in place.
		float scroll = onGl(() -> {
			// A carousel with a single card keeps a scroll of 0 after one step of act.
			MenuCarousel single = new MenuCarousel();
			single.setSize(720, 1200);
			single.addItem(new Actor());
			single.act(1 / 60f);
			return single.getScrollX();
		});
		assertEquals(0, scroll, 0);
	}

	@Test
	public void theWorldPageShowsPinsAndStarsOfTheRecords() {
		run(() -> {
			// Levels 0 to 2 of world 3 get 3, 2 and 1 stars. clearCache makes the page rebuild
			// from these records.
			for (int level = 0; level < 3; level++) {
				game.getRecords().unlockTile(3, level);
				game.getRecords().setStars(3, level, 3 - level);
			}
			menu.clearCache();
			menu.showWorld(3);
		});
		assertEquals(WORLD, menu.mode);
		// Completed levels light one star at least; the next level is open with none lit.
		Color lit = new Color(1, 0.6f, 0, 1);
		int[] starsLit = { 3, 2, 1, 0 };
		for (int level = 0; level < 4; level++) {
			for (int part = 0; part < 4; part++) {
				final int child = 1 + 4 * level + part;
				Actor actor = onGl(() -> menu.pageTables[3].getChildren().get(child));
				assertTrue(listens(actor, LevelClickListener.class));
				if (part > 0) {
					assertEquals("level " + level + " star " + part, part <= starsLit[level], actor.getColor().equals(lit));
				}
			}
		}
		// Level 4 comes after the first level without stars, so its pin is grey and does not
		// listen.
		Actor locked = pin(3, 4);
		assertEquals(Color.GRAY, locked.getColor());
		assertFalse(listens(locked, LevelClickListener.class));
		// Slots 8 to 15 are drawn at alpha 0.3 and do not listen.
		for (int slot = 8; slot < 16; slot++) {
			Actor greyed = pin(3, slot);
			assertEquals(0.3f, greyed.getColor().a, 1e-6f);
			assertFalse(listens(greyed, LevelClickListener.class));
		}

		click(locked);
		assertFalse(menu.overlayActive);
		// Child 1 + 12 + 2 is the second star of level 3. Clicking the star opens the mode chooser
		// just as the pin does.
		click(onGl(() -> menu.pageTables[3].getChildren().get(1 + 4 * 3 + 2)));
		assertTrue(menu.overlayActive);
		find(LevelStartListener.class);
	}

	@Test
	public void scoreModeIsLockedUntilTheLevelIsCompleted() {
		assertFalse(game.getRecords().isUnlocked(5, 0));
		run(() -> {
			menu.clearCache();
			menu.showWorld(5);
		});
		click(pin(5, 0));
		// Before (5,0) is unlocked, the score button is disabled. Clicking it shows a dialog whose
		// closing leaves the world page and the chooser open.
		MenuButton score = (MenuButton) find(LockedLevelListener.class);
		assertFalse(score.isEnabled());
		click(score);
		click(find(ScrollableDialogClickListener.class));
		assertTrue(onGl(() -> findAll(menu.getRoot(), ScrollableDialogClickListener.class).isEmpty()));
		assertEquals(WORLD, menu.mode);
		assertTrue(menu.overlayActive);

		// Key 4 closes the chooser.
		key(4);
		assertFalse(menu.overlayActive);
		// Once the level is unlocked, the score button is enabled and starts score mode 1.
		run(() -> game.getRecords().unlockTile(5, 0));
		click(pin(5, 0));
		score = (MenuButton) find(LockedLevelListener.class);
		assertTrue(score.isEnabled());
		click(score);
		assertEquals(GAME, menu.mode);
		assertEquals(1, game.getMode());
		assertEquals(5, game.getWorldIndex());
		assertEquals(0, game.getMapIndex());
	}

	@Test
	public void continueStartsTheLevelLastSelected() {
		// Sets world 2, map 3 and mode 0, which CONTINUE then starts.
		run(() -> game.setSelection(2, 3, 0));
		click(find(RestartLastLevelListener.class));
		assertEquals(GAME, menu.mode);
		assertEquals(2, game.getWorldIndex());
		assertEquals(3, game.getMapIndex());
		assertEquals(0, game.getMode());
		assertTrue(overlay() != null);
	}

	@Test
	public void theSoundButtonTogglesTheSoundAndTheNextStartKeepsIt() {
		for (boolean on : new boolean[] { false, true }) {
			// The button is found again on each round, because restart builds a new stage.
			MenuButton button = (MenuButton) find(SoundToggleListener.class);
			Image icon = (Image) button.getChildren().get(0);
			click(button);
			assertEquals(on, SoundManager.getInstance().isSoundOn());
			// The icon shows the filled checkbox only while the sound is on, and the next start
			// keeps the state.
			assertSame(GraphicsAssets.getRegion(on ? "checkboxfilled" : "checkbox"),
					((TextureRegionDrawable) icon.getDrawable()).getRegion());
			restart(() -> { });
			assertEquals(on, SoundManager.getInstance().isSoundOn());
		}
	}

	@Test
	public void helpOpensTheAboutDialogWhichOkOrTheDimmedBackgroundCloses() {
		click(find(HelpClickListener.class));
		assertTrue(menu.overlayActive);
		assertFalse(onGl(() -> findAll(menu.getRoot(), SoundAuthorListener.class).isEmpty()));
		click(find(ScrollableDialogClickListener.class));
		assertFalse(menu.overlayActive);
		assertTrue(onGl(() -> findAll(menu.getRoot(), SoundAuthorListener.class).isEmpty()));

		click(find(HelpClickListener.class));
		ready(find(ScrollableDialogClickListener.class));
		// A tap on the dimmed background at (360, 100) closes the dialog just as OK does.
		tap(360, 100);
		assertFalse(menu.overlayActive);
		assertEquals(MAIN, menu.mode);
	}

	@Test
	public void theUnlockSequenceOpensEveryWorldAndItsProgress() {
		click(find(HelpClickListener.class));
		List<Actor> authors = onGl(() -> findAll(menu.getRoot(), SoundAuthorListener.class));
		try {
			ScrollPane pane = instance(ScrollPane.class);
			// The author buttons are clicked in the order 5, 1, 3, 4, which is list indices 4, 0,
			// 2 and 3.
			for (int code : new int[] { 5, 1, 3, 4 }) {
				Actor button = authors.get(code - 1);
				run(() -> {
					// Each button is first scrolled fully into view so that the hit test in click
					// reaches it.
					Vector2 at = button.localToAscendantCoordinates(pane.getActor(), new Vector2());
					pane.scrollTo(at.x, at.y, button.getWidth(), button.getHeight(), true, true);
					pane.updateVisualScroll();
				});
				click(button);
			}
			assertTrue(MapCatalog.fullMode);
			click(find(ScrollableDialogClickListener.class));
			run(() -> {
				// Gives three stars to levels 0 to 3 of world 2. Clearing levelSelectTable makes
				// the level select rebuild on opening.
				for (int level = 0; level < 4; level++) {
					game.getRecords().setStars(2, level, 3);
				}
				menu.levelSelectTable = null;
				menu.scrollY = 1;
			});
			click(find(LevelSelectClickListener.class));
			List<Actor> cards = onGl(() -> findAll(menu.getRoot(), WorldClickListener.class));
			// With fullMode on, the carousel shows seven cards, and the last one opens page 6.
			assertEquals(7, cards.size());
			click(cards.get(6));
			assertEquals(WORLD, menu.mode);
			assertTrue(onGl(() -> menu.rootTable.getChildren().contains(menu.pageTables[6], true)));
		} finally {
			// fullMode is static and the page cache outlives the test, so both are reset for the
			// tests that follow.
			MapCatalog.fullMode = false;
			run(() -> menu.clearCache());
		}
	}

	@Test
	public void theBackKeyStepsBackOnEachScreen() {
		// On the main menu back quits; the real quit is kept from ending the shared game.
		boolean[] quit = { false };
		run(() -> {
			Application real = Gdx.app;
			// A proxy Application forwards every call to the real one except exit, which only
			// records that it was called. Gdx.app is restored in the finally block even if keyDown
			// throws.
			Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
					new Class<?>[] { Application.class }, (proxy, method, args) -> {
						if (method.getName().equals("exit")) {
							quit[0] = true;
							return null;
						}
						return method.invoke(real, args);
					});
			try {
				menu.keyDown(67);
			} finally {
				Gdx.app = real;
			}
		});
		assertTrue(quit[0]);

		click(find(LevelSelectClickListener.class));
		// Back from the level select returns to the main menu; from help it closes the dialog and
		// stays on the main menu.
		key(67);
		assertEquals(MAIN, menu.mode);
		click(find(HelpClickListener.class));
		key(4);
		assertFalse(menu.overlayActive);
		assertEquals(MAIN, menu.mode);

		run(() -> menu.showWorld(0));
		click(pin(0, 0));
		// On a world page, the first back closes the mode chooser and the second goes to the level
		// select.
		key(67);
		assertFalse(menu.overlayActive);
		assertEquals(WORLD, menu.mode);
		key(4);
		assertEquals(LVLSEL, menu.mode);

		play(2, 0, LevelStartListener.class);
		key(67);
		find(ContinueListener.class);
		// In a level, a second back closes the pause board and the game runs on, shown by the
		// tapped signal reaching green.
		key(4);
		assertTrue(onGl(() -> findAll(menu.getRoot(), ContinueListener.class).isEmpty()));
		assertEquals(GAME, menu.mode);
		assertTrue(overlay() != null);
		tap(272, 612);
		waitFor(() -> signal(0) == 3, "the world to go on");
	}
}
