/*
 * Builds and switches the scene2d screens of the menu: main menu, level select carousel, per-world
 * level pages and the game view, all on a fixed 720x1200 y-down virtual area under rootTable. Each
 * show method sets mode, empties rootTable and adds one table. The title, level select and world
 * tables are cached in fields and reused until clearCache or a callback nulls them. Dialogs go in
 * overlayTable on top of the current screen, flagged by overlayActive. handleBack, reached from
 * the back and delete keys and from callbacks, first closes an overlay and otherwise steps back
 * according to mode.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;

import se.ralnora.marcal.lanes.GameSession;
import se.ralnora.marcal.lanes.MapCatalog;
import se.ralnora.marcal.lanes.MapType;
import se.ralnora.marcal.lanes.Strings;
import se.ralnora.marcal.lanes.b.SoundManager;
import se.ralnora.marcal.lanes.graphics.GraphicsAssets;

public final class MenuStage extends Stage
{
	/**
	 * The current screen of the stage.
	 * <p>
	 * {@link #MAIN MAIN} for main menu.
	 * <p>
	 * {@link #WORLD WORLD} for the level page of a world.
	 * <p>
	 * {@link #LVLSEL LVLSEL} for level selecting screen.
	 * <p>
	 * {@link #GAME GAME} for game view.
	 */
	int mode;
	/**
	 * handleBack switches on these mode values.
	 */
	private static final int MAIN = 1, WORLD = 2, LVLSEL = 4, GAME = 5;
	private Table titleTable;
	/**
	 * overlayTable holds the dialog currently on top; each dialog method replaces it with a new
	 * table, and handleBack removes it.
	 */
	Table levelSelectTable, overlayTable;
	private GameOverlay gameView;
	MenuCarousel levelSelectPanel;
	/**
	 * Whether the current input is being overlain by a dialog/popup.
	 */
	boolean overlayActive = false;
	/**
	 * Whether input is currently locked, e.g. while the checking message is
	 * shown.
	 */
	private boolean inputLocked = false;
	/**
	 * Horizontal scroll fraction of the level select carousel, saved when leaving it with back and
	 * restored when it is shown again.
	 */
	float scrollY = 0;
	GameSession game;
	/**
	 * Cached world pages indexed by map number; a null slot means showWorld builds that page on
	 * its next call.
	 */
	Table[] pageTables;
	FadingBackground backdrop;
	/**
	 * The main sub-root table. All other elements are added to this.
	 */
	Table rootTable;

	public MenuStage(final GameSession game)
	{
		this.game = game;

		// One page table per world.
		int worlds = game.getRecords().getMapCount();
		// Sized from the map count; showLevelSelect replaces the array whenever it rebuilds the
		// carousel.
		pageTables = new Table[worlds];

		// Create and set up viewport.
		OrthographicCamera cam = new OrthographicCamera();
		// Scaling.fill keeps the screen's aspect ratio and scales it until it covers 720x1200, so
		// one side may exceed that area; for example, a 1080x1920 screen gives 720x1280.
		Vector2 v = Scaling.fill.apply(Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight(), 720, 1200);
		// The camera is y-down with that size, so every y position in this class counts from the
		// top.
		cam.setToOrtho(true, v.x, v.y);
		// Shifts the camera so the 720x1200 area sits centered in a larger view; for 720x1280 the
		// shift is (0, -40), showing y from -40 to 1240.
		cam.translate((720 - v.x) / 2, (1200 - v.y) / 2, 0);
		getViewport().setCamera(cam);

		// Create the main root table and background table.
		backdrop = new FadingBackground();
		backdrop.setSize(720, 1200);
		this.addActor(backdrop);

		rootTable = new Table();
		// Layout is off, so children keep the absolute positions set on them.
		rootTable.setLayoutEnabled(false);
		rootTable.setSize(720, 1200);
		this.addActor(rootTable);

		// This actor is added last, so it is drawn above the backdrop and rootTable.
		this.addActor(new BackgroundTable());

		// Show main menu.
		showMainMenu();

	}

	@Override
	public final boolean keyDown(final int keyCode)
	{
		// Only the back and delete keys are taken here; all other keys go to the stage's normal
		// key handling.
		if (keyCode != Keys.BACK && keyCode != Keys.DEL)
		{
			return super.keyDown(keyCode);
		}
		handleBack();
		return true;
	}

	/**
	 * Adds a blocking overlay and sets inputLocked, so handleBack ignores back presses until
	 * resumeInput is called.
	 */
	public final void showCheckingMessage()
	{
		inputLocked = true;
		// Once unlocked, overlayActive makes handleBack remove this overlay rather than change
		// screens.
		overlayActive = true;
		overlayTable = new Table();
		overlayTable.setLayoutEnabled(false);
		overlayTable.setSize(720, 1200);

		Image blackBack = new Image(GraphicsAssets.getRegion(
				"dev_black_trans"));
		blackBack.setSize(720, 1200);
		overlayTable.add(blackBack);

		MessagePanel msg = new MessagePanel(Strings.get("msgChecking"), 190, false,
				null);
		MessageBoard board = new MessageBoard(msg);
		board.setPosition(-msg.getWidth(), 480);
		overlayTable.add(board);

		rootTable.add(overlayTable);
	}

	/**
	 * Clears the lock first, because handleBack does nothing while it is set, and then closes the
	 * overlay left by showCheckingMessage.
	 */
	public final void resumeInput()
	{
		inputLocked = false;
		handleBack();
	}

	/**
	 * Overlay with two centered 500-wide buttons: x is 360 - 250 = 110, and the score button sits
	 * right below play at y 450 + 90 = 540, because y grows downward.
	 */
	void showModeChooser(final int world, final int level)
	{
		overlayActive = true;
		overlayTable = new Table();
		overlayTable.setLayoutEnabled(false);
		overlayTable.setSize(720, 1200);

		Image blackBack = new Image(GraphicsAssets.getRegion(
				"dev_black_trans"));
		blackBack.setSize(720, 1200);
		blackBack.addListener(new MenuClickListener(this));
		overlayTable.add(blackBack);

		MenuButton playButton = new MenuButton(null,
				Strings.get("play"), 1);
		playButton.setSize(500, 90);
		playButton.setPosition(360 - playButton.getWidth() / 2, 450);
		playButton.addListener(new LevelStartListener(this, world, level));

		MenuButton scoreButton = new MenuButton(null,
				Strings.get("playScore"), 1);
		// The score button is enabled only when the records report the level as unlocked.
		scoreButton.setEnabled(game.getRecords().isUnlocked(world, level));
		scoreButton.setSize(500, 90);
		scoreButton.setPosition(360 - scoreButton.getWidth() / 2,
				playButton.getY() + playButton.getHeight());
		scoreButton.addListener(new LockedLevelListener(this, scoreButton, world, level));

		TitledPanel panel = new TitledPanel(
				Strings.get("chooseMode"), 650, new Actor[] { playButton,
						scoreButton });
		MessageBoard board = new MessageBoard(panel);
		// The board starts fully left of the visible area, at x equal to minus its width.
		board.setPosition(-board.getWidth(), 400);
		overlayTable.add(board);

		rootTable.add(overlayTable);
	}

	/**
	 * Scrollable dialog whose content is stacked by hand from the top: the text label, then a link
	 * button, then a copy button.
	 */
	public final void showFullVersionDialog()
	{
		overlayActive = true;
		overlayTable = new Table();
		overlayTable.setLayoutEnabled(false);
		overlayTable.setSize(720, 1200);

		Image blackBack = new Image(GraphicsAssets.getRegion(
				"dev_black_trans"));
		blackBack.setSize(720, 1200);
		overlayTable.add(blackBack);

		ScrollableDialog dialog = new ScrollableDialog(550, 600, true,
				Strings.get("ok"));
		dialog.setListener(new ReturnCallback(this));

		LabelStyle labelStyle = new LabelStyle(
				GraphicsAssets.getFont("tratex"), Color.WHITE);
		Label label = new Label(Strings.get("msgFullVersionView"), labelStyle);
		label.setWrap(true);
		// Width leaves a 13 margin on each side of the dialog, matching setX(13).
		label.setWidth(dialog.getWidth() - 26);
		label.layout();
		label.setHeight(label.getPrefHeight());
		label.setY(0);
		label.setX(13);
		dialog.addContent(label);

		// Running y for the next content item, starting at the text height plus a 60 gap; for
		// example, text of height 200 puts the link button at 260 and, after its 70 height and a
		// 10 gap, the copy button at 340.
		int cumulativeHeight = (int) (label.getPrefHeight() + 60);
		MenuButton linkButton = new MenuButton(null,
				Strings.get("toPlayStore"), 0);
		linkButton.setSize(520, 70);
		linkButton.setY(cumulativeHeight);
		linkButton.setX(13);
		linkButton.setWidth(dialog.getWidth() - 26);
		linkButton.expandLabelCell();
		linkButton.addListener(new OpenFullVersionListener(this));
		dialog.addContent(linkButton);

		cumulativeHeight += linkButton.getHeight() + 10;

		MenuButton copyButton = new MenuButton(null,
				Strings.get("copyData"), 0);
		copyButton.setSize(520, 70);
		copyButton.setY(cumulativeHeight);
		copyButton.setX(13);
		copyButton.setWidth(dialog.getWidth() - 26);
		copyButton.expandLabelCell();
		copyButton.addListener(new CopyDataListener(this, copyButton));
		dialog.addContent(copyButton);

		MessageBoard board = new MessageBoard(dialog);
		board.setPosition(-dialog.getWidth(), 300);
		overlayTable.add(board);

		rootTable.add(overlayTable);
	}

	/**
	 * Yes/no dialog answered by ConfirmationCallbackImpl, which closes the overlay through
	 * handleBack.
	 */
	public final void showCopyFromLiteDialog()
	{
		overlayActive = true;
		overlayTable = new Table();
		overlayTable.setLayoutEnabled(false);
		overlayTable.setSize(720, 1200);

		Image blackBack = new Image(GraphicsAssets.getRegion(
				"dev_black_trans"));
		blackBack.setSize(720, 1200);
		overlayTable.add(blackBack);
		ConfirmDialog dialog = new ConfirmDialog(Strings.get("yes"),
				Strings.get("no"));
		dialog.setListener(new ConfirmationCallbackImpl(this));

		LabelStyle labelStyle = new LabelStyle(
				GraphicsAssets.getFont("tratex"), Color.WHITE);
		Label label = new Label(Strings.get("qCopyFromLite"), labelStyle);
		label.setWrap(true);
		label.setWidth(dialog.getWidth() - 20);
		label.layout();
		// The extra 20 leaves space beneath the wrapped text.
		label.setHeight(label.getPrefHeight() + 20);
		label.setX(10);
		dialog.addContent(label);

		MessageBoard board = new MessageBoard(dialog);

		board.setPosition(-dialog.getWidth(), 300);
		overlayTable.add(board);

		rootTable.add(overlayTable);
	}

	/**
	 * Releases the assets held by GraphicsAssets and drops the cached tables, so showMainMenu,
	 * showLevelSelect and showWorld build new ones on their next call.
	 */
	final void clearCache()
	{
		GraphicsAssets.disposeAll();
		for (int i = 0; i < pageTables.length; i++)
		{
			pageTables[i] = null;
		}
		levelSelectTable = null;
		titleTable = null;
	}

	/**
	 * The cache is cleared before the level loads, so the menu tables are dropped before the game
	 * view is built.
	 */
	void startLevel(final int world, final int level, final int playMode)
	{
		clearCache();
		game.loadLevel(world, level, playMode);
		showGameScreen();
	}

	final void showGameScreen()
	{
		// With mode GAME, handleBack toggles the game view instead of leaving the screen.
		mode = GAME;
		clearRootTable();
		// The menu background is unloaded while the game view is shown.
		backdrop.unloadAssets();
		gameView = new GameOverlay(game);
		gameView.resume();
		rootTable.add(gameView);
		gameView.addChangeListener(new StateChangeListener(this));
	}

	final void showLevelSelect()
	{
		mode = LVLSEL;
		clearRootTable();
		SoundManager.getInstance().unloadLoops();
		// The carousel is built only when levelSelectTable is null; otherwise the cached one is
		// reused.
		if (levelSelectTable == null)
		{
			levelSelectTable = createTable();
			// Rebuilding also replaces pageTables, so every world page gets built again as well.
			pageTables = new Table[game.getRecords().getMapCount()];
			levelSelectPanel = new MenuCarousel();
			levelSelectPanel.setSize(720, 1200);
			levelSelectPanel.setOverscroll(false, false);
			levelSelectPanel.setFillParent(true);
			levelSelectPanel.setFadeScrollBars(false);
			levelSelectPanel.setFlickScroll(true);
			levelSelectTable.add(levelSelectPanel);
			// One LevelInfoDialog per map, placed at y 130; a click on one opens that world
			// through WorldClickListener.
			for (int i = 0; i < game.getRecords().getMapCount(); i++)
			{
				MapType level = game.getRecords().getMap(i);
				LevelInfoDialog levInfo = new LevelInfoDialog(i, level);
				levInfo.setY(130);
				levInfo.addListener(new WorldClickListener(this, i));
				levelSelectPanel.addItem(levInfo);
			}
			levelSelectPanel.layout();
			levelSelectPanel.setListener(new MenuCarouselListener(this));
		}
		// Restores the position saved by handleBack when this screen was left; scrollY starts at
		// 0.
		levelSelectPanel.setScrollFraction(scrollY);

		rootTable.add(levelSelectTable);

		// The background shows a random level of the selected map: Math.random() * tileCount
		// truncated gives 0 to tileCount - 1, for example 0 to 7 for 8 tiles.
		backdrop.loadBackground(
				game.getLevelTitle(levelSelectPanel.getSelectedIndex(),
						(int) (Math.random() * game.getRecords().getMap(
								levelSelectPanel.getSelectedIndex()).getTileCount())));
	}

	final void showMainMenu()
	{
		mode = MAIN;
		clearRootTable();

		// The background is loaded on every call, while the title table is built only once.
		backdrop.loadBackground(
				game.getLevelTitle(game.getSavedWorld(),
						game.getSavedMap()));

		if (titleTable == null)
		{
			titleTable = createTable();

			Label versionLabel = new Label(GameSession.version,
					new LabelStyle(GraphicsAssets.getFont("tratex0.6"),
							Color.WHITE));
			titleTable.add(versionLabel);

			Image title = new Image(GraphicsAssets.getRegion("title"));
			// The title is centered horizontally, 113 from the top.
			title.setPosition(360 - title.getWidth() / 2, 113);
			titleTable.add(title);

			Image version = new Image(GraphicsAssets.getRegion(
					MapCatalog.easyMode ? "fullV" : "liteV"));
			// The version badge is aligned with the title's right edge, just below it.
			version.setPosition(title.getX() + title.getWidth() - version.getWidth(),
					title.getY() + title.getHeight());
			titleTable.add(version);

			MenuButton resumeButton = new MenuButton(null,
					Strings.get("continue").toUpperCase(), 2, GraphicsAssets
							.getFont("tratex1.5"));
			resumeButton.setSize(500, 90);
			resumeButton.setPosition(360 - resumeButton.getWidth() / 2, 400);
			resumeButton.addListener(new RestartLastLevelListener(this));

			MenuButton startButton = new MenuButton(null,
					Strings.get("start").toUpperCase(), 2);
			startButton.setSize(500, 90);
			startButton
					.setPosition(360 - startButton.getWidth() / 2, resumeButton.getY() + 90);
			startButton.addListener(new LevelSelectClickListener(this));

			// The checkbox region name gets "filled" appended when sound is on, so the icon shows
			// the setting at the time the table is built.
			MenuButton soundButton = new MenuButton(
					GraphicsAssets.getRegion("checkbox"
							+ (SoundManager.getInstance().isSoundOn() ? "filled"
                            : "")),
					Strings.get("sound").toUpperCase(), 2);
			soundButton.setSize(500, 90);
			// The sound button sits 190 below start, leaving a 100 gap.
			soundButton.setPosition(360 - soundButton.getWidth() / 2,
					startButton.getY() + 180 + 10);
			soundButton.addListener(new SoundToggleListener(this, soundButton));

			MenuButton helpButton = new MenuButton(
					GraphicsAssets.getRegion("info"),
					Strings.get("help").toUpperCase(), 2);
			helpButton.setSize(500, 90);
			// Help sits 30 from the left and from the bottom: y = 1200 - 30 - 90 = 1080.
			helpButton.setPosition(30, 1200 - 30 - helpButton.getHeight());
			helpButton.addListener(new HelpClickListener(this));

			ArrowPanel buttons;
			if (!MapCatalog.easyMode)
			{
				MenuButton buyButton = new MenuButton(GraphicsAssets.getRegion("iconShop"),
						Strings.get("buyFull").toUpperCase(), 2);
				buyButton.setSize(500, 90);
				buyButton.addListener(new FullVersionClickListener(this));

				buttons = new ArrowPanel(resumeButton,
						startButton, soundButton,
						helpButton);
			} else
			{
				MenuButton fromLiteButton = new MenuButton(GraphicsAssets.getRegion("folderIcon"),
						Strings.get("fromLite").toUpperCase(), 2);
				fromLiteButton.setSize(500, 90);
				fromLiteButton.addListener(new CopyFromLiteClickListener(this));

				buttons = new ArrowPanel(resumeButton, startButton, soundButton, helpButton);
			}
			// The panel is centered horizontally at y 350.
			buttons.setPosition(360 - buttons.getWidth() / 2, 350);

			titleTable.add(buttons);
		}
		rootTable.add(titleTable);
	}

	/**
	 * About dialog over the current screen; clicks on the dark backdrop go to BackClickListener,
	 * and the dialog reports to BackCallback.
	 */
	void showInfoDialog()
	{
		overlayActive = true;
		overlayTable = new Table();
		overlayTable.setLayoutEnabled(false);
		overlayTable.setSize(720, 1200);

		Image blackBack = new Image(GraphicsAssets.getRegion(
				"dev_black_trans"));
		blackBack.setSize(720, 1200);
		blackBack.addListener(new BackClickListener(this));
		overlayTable.add(blackBack);

		ScrollableDialog dialog = new AboutDialog(game);
		MessageBoard board = new MessageBoard(dialog);
		board.setPosition(-board.getWidth(), 300);
		overlayTable.add(board);
		dialog.setListener(new BackCallback(this));

		rootTable.add(overlayTable);
	}

	/**
	 * Shared full-size 720x1200 table with layout off, so children keep their absolute positions.
	 */
	static Table createTable()
	{
		Table table = new Table();
		table.setLayoutEnabled(false);
		table.setSize(720, 1200);
		return table;
	}

	/**
	 * This also clears overlayActive, so switching screens drops any open overlay along with its
	 * table.
	 */
	final void clearRootTable()
	{
		rootTable.clear();
		overlayActive = false;
	}

	void showWorld(final int world)
	{
		mode = WORLD;
		clearRootTable();
		game.enterWorldView();
		// Each world page is built once and then reused from pageTables until something nulls it.
		if (pageTables[world] == null)
		{
			MapType map = game.getRecords().getMap(world);
			pageTables[world] = createTable();

			TextureRegion background = new TextureRegion(
					GraphicsAssets.loadTexture(map.getImagePath()));
			// Flipped vertically because the camera's y axis points down.
			background.flip(false, true);
			Image backgroundImage = new Image(background);
			backgroundImage.setSize(720, 1200);
			pageTables[world].add(backgroundImage);

			Color starColor = new Color(1, 0.6f, 0, 1);
			Color lockedColor = new Color(0.4f, 0.4f, 0.4f, 0.3f);
			TextureRegion pinRegion = GraphicsAssets.getRegion("pin");
			TextureRegion starRegion = GraphicsAssets.getRegion("starscore");
			MapCatalog records = game.getRecords();

			// One pin with three stars per level slot, four slots per row.
			for (int level = 0; level < map.getTotalTileCount(); level++)
			{
				Image pin = new Image(pinRegion);
				pin.setPosition(level % 4 * 166 + 52, level / 4 * 215 + 22);
				pageTables[world].add(pin);

				Image leftStar = new Image(starRegion);
				Image middleStar = new Image(starRegion);
				Image rightStar = new Image(starRegion);
				middleStar.setPosition(pin.getX() + 43, pin.getY() + pin.getHeight() - 55);
				leftStar.setPosition(middleStar.getX() - middleStar.getWidth(), middleStar.getY());
				rightStar.setPosition(middleStar.getX() + middleStar.getWidth(), middleStar.getY());
				pageTables[world].add(leftStar);
				pageTables[world].add(middleStar);
				pageTables[world].add(rightStar);

				if (level < map.getTileCount())
				{
					// Available levels get a red pin, and both the pin and its stars are
					// clickable; unavailable levels get a gray pin with no listener.
					if (records.isAvailable(world, level))
					{
						pin.setColor(1, 0.3f, 0.3f, 1);
						LevelClickListener listener = new LevelClickListener(this,
								world, level);
						pin.addListener(listener);
						// Stars fill from the left: a score of 2 colors the left and middle stars,
						// and 3 colors all three.
						int stars = map.getStars(level);
						if (stars > 0)
						{
							leftStar.setColor(starColor);
						}
						leftStar.addListener(listener);
						if (stars >= 2)
						{
							middleStar.setColor(starColor);
						}
						middleStar.addListener(listener);
						if (stars >= 3)
						{
							rightStar.setColor(starColor);
						}
						rightStar.addListener(listener);
					} else
					{
						pin.setColor(Color.GRAY);
					}
				} else
				{
					// Slots beyond the real levels are drawn in the faint locked color and get no
					// listener.
					leftStar.setColor(lockedColor);
					middleStar.setColor(lockedColor);
					rightStar.setColor(lockedColor);
					pin.setColor(lockedColor);
				}
			}

			LabelStyle style = new LabelStyle(
					GraphicsAssets.getFont("tratex0.6"), Color.BLACK);
			Label title = new Label(Strings.get(map.getName()).toUpperCase()
					+ " - " + Strings.get("legend").toUpperCase(), style);
			title.setPosition(360 - title.getWidth() / 2, 950);
			pageTables[world].add(title);

			// Legend entries in three columns of five rows.
			int[] columns = { 110, 357, 553 };
			int entry = 0;
			for (int column = 0; column < 3; column++)
			{
				for (int row = 0; row < 5; row++)
				{
					if (map.getLayerNames()[entry] != null)
					{
						Label legendLabel = new Label(
								Strings.get(map.getLayerNames()[entry]), style);
						legendLabel.setPosition(columns[column], row * 43 + 990);
						pageTables[world].add(legendLabel);
					}
					entry++;
				}
			}
		}
		rootTable.add(pageTables[world]);
	}

	/**
	 * Does nothing while inputLocked is set. Otherwise an open overlay is closed first, and only
	 * without one does it step back by mode: exit the app from main, show level select from a
	 * world, show the main menu from level select, and toggle the game view in game.
	 */
	final void handleBack()
	{
		if (!inputLocked)
		{
			if (overlayActive)
			{
				rootTable.removeActor(overlayTable);
				overlayActive = false;
			} else
			{
				switch (mode)
				{
				case MAIN:
					Gdx.app.exit();
					break;

				case WORLD:
					showLevelSelect();
					game.notifyMenuState(2);
					break;

				case LVLSEL:
					// Saves the carousel position before leaving, so showLevelSelect can restore
					// it.
					scrollY = levelSelectPanel.getScrollPercentX();
					showMainMenu();
					break;

				case GAME:
					gameView.toggle();
					break;

				case 6:
					showMainMenu();
					break;
				}
			}
		}
	}
}
