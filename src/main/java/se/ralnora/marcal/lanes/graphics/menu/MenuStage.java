package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.Gdx;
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

/**
 * Menu stage laid out in a fixed 720 by 1200 virtual space; the root table holds exactly one
 * screen at a time, plus at most one overlay table on top.
 */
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
	 * Mode values; 6 has no name here but is still handled by handleBack, which returns to the
	 * main menu.
	 */
	private static final int MAIN = 1, WORLD = 2, LVLSEL = 4, GAME = 5;
	private Table titleTable;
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
	 * Carousel scroll position saved when leaving level select, so returning restores the same
	 * place.
	 */
	float scrollY = 0;
	GameSession game;
	/**
	 * Cached world pages, indexed by world; a null entry means the page is built on its next
	 * showWorld.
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
		pageTables = new Table[worlds];

		// Create and set up viewport.
		OrthographicCamera cam = new OrthographicCamera();
		// Fill scaling keeps the aspect ratio and covers the whole screen, so one axis may exceed
		// 720 by 1200; the camera is then offset by half the excess to keep the layout centred.
		Vector2 v = Scaling.fill.apply(Gdx.b.a(),
				Gdx.b.b(), 720, 1200);
		cam.a(v.x, v.y);
		cam.a((720 - v.x) / 2, (1200 - v.y) / 2, 0);
		g().a(cam);

		// Create the main root table and background table.
		backdrop = new FadingBackground();
		backdrop.c(720, 1200);
		this.a(backdrop);

		rootTable = new Table();
		rootTable.e(false);
		rootTable.c(720, 1200);
		this.a(rootTable);

		// Added after the root table, so it is drawn above the menu content.
		this.a(new BackgroundTable());

		// Show main menu.
		showMainMenu();

	}

	/**
	 * Back and delete keys both go to handleBack and are consumed; all other keys keep the default
	 * handling.
	 */
	@Override
	public final boolean a(final int keyCode)
	{
		// 4 is the back key, 67 the delete key
		if (keyCode != 4 && keyCode != 67)
		{
			return super.a(keyCode);
		}
		handleBack();
		return true;
	}

	/**
	 * Locks input until resumeInput, so back cannot dismiss this overlay while it is shown.
	 */
	public final void showCheckingMessage()
	{
		inputLocked = true;
		overlayActive = true;
		overlayTable = new Table();
		overlayTable.e(false);
		overlayTable.c(720, 1200);

		Image blackBack = new Image(GraphicsAssets.getRegion(
				"dev_black_trans"));
		blackBack.c(720, 1200);
		overlayTable.e(blackBack);

		MessagePanel msg = new MessagePanel(Strings.get("msgChecking"), 190, false,
				null);
		MessageBoard board = new MessageBoard(msg);
		board.a(-msg.m(), 480);
		overlayTable.e(board);

		rootTable.e(overlayTable);
	}

	/**
	 * Unlocks first, because handleBack does nothing while locked; that call then removes the
	 * checking overlay.
	 */
	public final void resumeInput()
	{
		inputLocked = false;
		handleBack();
	}

	/**
	 * Score mode is only enabled once the level has been completed.
	 */
	void showModeChooser(final int world, final int level)
	{
		overlayActive = true;
		overlayTable = new Table();
		overlayTable.e(false);
		overlayTable.c(720, 1200);

		Image blackBack = new Image(GraphicsAssets.getRegion(
				"dev_black_trans"));
		blackBack.c(720, 1200);
		blackBack.a(new ModeChooserBackListener(this));
		overlayTable.e(blackBack);

		MenuButton playButton = new MenuButton(null,
				Strings.get("play"), 1);
		playButton.c(500, 90);
		playButton.a(360 - playButton.m() / 2, 450);
		playButton.a(new PlayModeListener(this, world, level));

		MenuButton scoreButton = new MenuButton(null,
				Strings.get("playScore"), 1);
		scoreButton.d(game.getRecords().isLevelCompleted(world, level));
		scoreButton.c(500, 90);
		// Stacks the score button directly below the play button by adding the play button's
		// height to its y.
		scoreButton.a(360 - scoreButton.m() / 2,
				playButton.l() + playButton.n());
		scoreButton.a(new ScoreModeListener(this, scoreButton, world, level));

		ModeChooserPanel panel = new ModeChooserPanel(
				Strings.get("chooseMode"), 650, new Actor[] { playButton,
						scoreButton });
		MessageBoard board = new MessageBoard(panel);
		board.a(-board.m(), 400);
		overlayTable.e(board);

		rootTable.e(overlayTable);
	}

	public final void showFullVersionDialog()
	{
		overlayActive = true;
		overlayTable = new Table();
		overlayTable.e(false);
		overlayTable.c(720, 1200);

		Image blackBack = new Image(GraphicsAssets.getRegion(
				"dev_black_trans"));
		blackBack.c(720, 1200);
		overlayTable.e(blackBack);

		ScrollableDialog dialog = new ScrollableDialog(550, 600, true,
				Strings.get("ok"));
		dialog.a(new ReturnCallback(this));

		LabelStyle labelStyle = new LabelStyle(
				GraphicsAssets.getFont("tratex"), Color.b);
		Label label = new Label(Strings.get("msgFullVersionView"), labelStyle);
		label.F();
		label.d(dialog.m() - 26);
		label.B();
		label.e(label.L());
		label.c(0);
		label.b(13);
		dialog.g(label);

		// Running y offset inside the dialog: label height plus a 60 gap, then each button adds
		// its height plus 10.
		int cumulativeHeight = (int) (label.L() + 60 + 0);
		MenuButton linkButton = new MenuButton(null,
				Strings.get("toPlayStore"), 0);
		linkButton.c(520, 70);
		linkButton.c(cumulativeHeight);
		linkButton.b(13);
		linkButton.d(dialog.m() - 26);
		linkButton.Q();
		linkButton.a(new OpenFullVersionListener(this));
		dialog.g(linkButton);

		cumulativeHeight += linkButton.n() + 10;

		MenuButton copyButton = new MenuButton(null,
				Strings.get("copyData"), 0);
		copyButton.c(520, 70);
		copyButton.c(cumulativeHeight);
		copyButton.b(13);
		copyButton.d(dialog.m() - 26);
		copyButton.Q();
		copyButton.a(new CopyDataListener(this, copyButton));
		dialog.g(copyButton);

		MessageBoard board = new MessageBoard(dialog);
		board.a(-dialog.m(), 300);
		overlayTable.e(board);

		rootTable.e(overlayTable);
	}

	public final void showCopyFromLiteDialog()
	{
		overlayActive = true;
		overlayTable = new Table();
		overlayTable.e(false);
		overlayTable.c(720, 1200);

		Image blackBack = new Image(GraphicsAssets.getRegion(
				"dev_black_trans"));
		blackBack.c(720, 1200);
		overlayTable.e(blackBack);
		ConfirmDialog dialog = new ConfirmDialog(Strings.get("yes"),
				Strings.get("no"));
		dialog.a(new ConfirmationCallbackImpl(this));

		LabelStyle labelStyle = new LabelStyle(
				GraphicsAssets.getFont("tratex"), Color.b);
		Label label = new Label(Strings.get("qCopyFromLite"), labelStyle);
		label.F();
		label.d(dialog.m() - 20);
		label.B();
		label.e(label.L() + 20);
		label.b(10);
		dialog.g(label);

		MessageBoard board = new MessageBoard(dialog);

		board.a(-dialog.m(), 300);
		overlayTable.e(board);

		rootTable.e(overlayTable);
	}

	/**
	 * Disposes all graphics assets, so every cached table is dropped too; leaving them would keep
	 * actors that use disposed textures.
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
	 * The cache is cleared before loading, so the menu tables are rebuilt from new assets when the
	 * menu is shown again.
	 */
	void startLevel(final int world, final int level, final int playMode)
	{
		clearCache();
		game.loadLevel(world, level, playMode);
		showGameScreen();
	}

	final void showGameScreen()
	{
		mode = GAME;
		clearRootTable();
		backdrop.Q();
		gameView = new GameOverlay(game);
		gameView.ab();
		rootTable.e(gameView);
		gameView.a(new StateChangeListener(this));
	}

	/**
	 * The carousel is built once and reused until levelSelectTable is cleared; the backdrop shows
	 * a random tile of the centred world.
	 */
	final void showLevelSelect()
	{
		mode = LVLSEL;
		clearRootTable();
		SoundManager.getInstance().updateLoops();
		if (levelSelectTable == null)
		{
			levelSelectTable = createTable();
			levelSelectPanel = new MenuCarousel();
			levelSelectPanel.c(720, 1200);
			levelSelectPanel.ae();
			levelSelectPanel.ah();
			levelSelectPanel.af();
			levelSelectPanel.Z();
			levelSelectTable.e(levelSelectPanel);
			for (int i = 0; i < game.getRecords().getMapCount(); i++)
			{
				MapType level = game.getRecords().getMap(i);
				LevelInfoDialog levInfo = new LevelInfoDialog(i, level);
				levInfo.c(130);
				levInfo.a(new WorldClickListener(this, i));
				levelSelectPanel.e(levInfo);
			}
			levelSelectPanel.b_();
			levelSelectPanel.a(new GameEventListener(this));
		}
		levelSelectPanel.m(scrollY);

		rootTable.e(levelSelectTable);

		backdrop.a(
				game.getLevelTitle(levelSelectPanel.ag(),
						(int) (Math.random() * game.getRecords().getMap(
								levelSelectPanel.ag()).getTileCount())));
	}

	/**
	 * The title table is built once and cached until clearCache resets it.
	 */
	final void showMainMenu()
	{
		mode = MAIN;
		clearRootTable();

		backdrop.a(
				game.getLevelTitle(game.getSavedWorld(),
						game.getSavedMap()));

		if (titleTable == null)
		{
			titleTable = createTable();

			Label versionLabel = new Label(GameSession.version,
					new LabelStyle(GraphicsAssets.getFont("tratex0.6"),
							Color.b));
			titleTable.e(versionLabel);

			Image title = new Image(GraphicsAssets.getRegion("title"));
			title.a(360 - title.m() / 2, 113);
			titleTable.e(title);

			Image version = new Image(GraphicsAssets.getRegion(
					MapCatalog.easyMode ? "fullV" : "liteV"));
			version.a(title.k() + title.m() - version.m(),
					title.l() + title.n());
			titleTable.e(version);

			MenuButton resumeButton = new MenuButton(null,
					Strings.get("continue").toUpperCase(), 2, GraphicsAssets
							.getFont("tratex1.5"));
			resumeButton.c(500, 90);
			resumeButton.a(360 - resumeButton.m() / 2, 400);
			resumeButton.a(new RestartListener2(this));

			MenuButton startButton = new MenuButton(null,
					Strings.get("start").toUpperCase(), 2);
			startButton.c(500, 90);
			startButton
					.a(360 - startButton.m() / 2, resumeButton.l() + 90);
			startButton.a(new ExitClickListener(this));

			MenuButton soundButton = new MenuButton(
					GraphicsAssets.getRegion("checkbox"
							+ (SoundManager.getInstance().isSoundOn() ? "filled"
                            : "")),
					Strings.get("sound").toUpperCase(), 2);
			soundButton.c(500, 90);
			soundButton.a(360 - soundButton.m() / 2,
					startButton.l() + 180 + 10);
			soundButton.a(new SoundToggleListener(this, soundButton));

			MenuButton helpButton = new MenuButton(
					GraphicsAssets.getRegion("info"),
					Strings.get("help").toUpperCase(), 2);
			helpButton.c(500, 90);
			helpButton.a(30, 1200 - 30 - helpButton.n());
			helpButton.a(new ResumeClickListener(this));

			ArrowPanel buttons;
			// The buy and from-lite buttons are created but not passed to the ArrowPanel in either
			// branch.
			if (!MapCatalog.easyMode)
			{
				MenuButton buyButton = new MenuButton(GraphicsAssets.getRegion("iconShop"),
						Strings.get("buyFull").toUpperCase(), 2);
				buyButton.c(500, 90);
				buyButton.a(new PauseClickListener(this));

				buttons = new ArrowPanel(resumeButton,
						startButton, soundButton,
						helpButton);
			} else
			{
				MenuButton fromLiteButton = new MenuButton(GraphicsAssets.getRegion("folderIcon"),
						Strings.get("fromLite").toUpperCase(), 2);
				fromLiteButton.c(500, 90);
				fromLiteButton.a(new QuitClickListener(this));

				buttons = new ArrowPanel(resumeButton, startButton, soundButton, helpButton);
			}
			buttons.a(360 - buttons.m() / 2, 350);

			titleTable.e(buttons);
		}
		rootTable.e(titleTable);
	}

	void showInfoDialog()
	{
		overlayActive = true;
		overlayTable = new Table();
		overlayTable.e(false);
		overlayTable.c(720, 1200);

		Image blackBack = new Image(GraphicsAssets.getRegion(
				"dev_black_trans"));
		blackBack.c(720, 1200);
		blackBack.a(new InfoBackListener(this));
		overlayTable.e(blackBack);

		ScrollableDialog dialog = new InfoDialog(game);
		MessageBoard board = new MessageBoard(dialog);
		board.a(-board.m(), 300);
		overlayTable.e(board);
		dialog.a(new InfoReturnCallback(this));

		rootTable.e(overlayTable);
	}

	static Table createTable()
	{
		Table table = new Table();
		table.e(false);
		table.c(720, 1200);
		return table;
	}

	/**
	 * Clearing the root also drops any overlay, so the overlay flag is reset with it.
	 */
	final void clearRootTable()
	{
		rootTable.d();
		overlayActive = false;
	}

	/**
	 * Each world page is built on first visit and cached in pageTables.
	 */
	void showWorld(final int world)
	{
		mode = WORLD;
		clearRootTable();
		game.enterWorldView();
		if (pageTables[world] == null)
		{
			MapType map = game.getRecords().getMap(world);
			pageTables[world] = createTable();

			TextureRegion background = new TextureRegion(
					GraphicsAssets.getTexture(map.getBackgroundName()));
			background.flip(false, true);
			Image backgroundImage = new Image(background);
			backgroundImage.c(720, 1200);
			pageTables[world].e(backgroundImage);

			Color starColor = new Color(1, 0.6f, 0, 1);
			Color lockedColor = new Color(0.4f, 0.4f, 0.4f, 0.3f);
			TextureRegion pinRegion = GraphicsAssets.getRegion("pin");
			TextureRegion starRegion = GraphicsAssets.getRegion("starscore");
			MapCatalog records = game.getRecords();

			// One pin with three stars per level slot, four slots per row.
			for (int level = 0; level < map.getSlotCount(); level++)
			{
				Image pin = new Image(pinRegion);
				// Four pins per row, 166 apart horizontally and 215 apart vertically; level 5
				// lands at (218, 237).
				pin.a(level % 4 * 166 + 52, level / 4 * 215 + 22);
				pageTables[world].e(pin);

				Image leftStar = new Image(starRegion);
				Image middleStar = new Image(starRegion);
				Image rightStar = new Image(starRegion);
				middleStar.a(pin.k() + 43, pin.l() + pin.n() - 55);
				leftStar.a(middleStar.k() - middleStar.m(), middleStar.l());
				rightStar.a(middleStar.k() + middleStar.m(), middleStar.l());
				pageTables[world].e(leftStar);
				pageTables[world].e(middleStar);
				pageTables[world].e(rightStar);

				// Slots past the tile count are drawn greyed out; only unlocked real levels react
				// to clicks.
				if (level < map.getTileCount())
				{
					if (records.isLevelUnlocked(world, level))
					{
						pin.b(1, 0.3f, 0.3f, 1);
						LevelPinListener listener = new LevelPinListener(this,
								world, level);
						pin.a(listener);
						int stars = map.getStars(level);
						// Stars are lit in order: one star lights the left, two add the middle,
						// three light all.
						if (stars > 0)
						{
							leftStar.a(starColor);
						}
						leftStar.a(listener);
						if (stars >= 2)
						{
							middleStar.a(starColor);
						}
						middleStar.a(listener);
						if (stars >= 3)
						{
							rightStar.a(starColor);
						}
						rightStar.a(listener);
					} else
					{
						pin.a(Color.h);
					}
				} else
				{
					leftStar.a(lockedColor);
					middleStar.a(lockedColor);
					rightStar.a(lockedColor);
					pin.a(lockedColor);
				}
			}

			LabelStyle style = new LabelStyle(
					GraphicsAssets.getFont("tratex0.6"), Color.c);
			Label title = new Label(Strings.get(map.getNameKey()).toUpperCase()
					+ " - " + Strings.get("legend").toUpperCase(), style);
			title.a(360 - title.m() / 2, 950);
			pageTables[world].e(title);

			// Legend entries in three columns of five rows.
			int[] columns = { 110, 357, 553 };
			int entry = 0;
			for (int column = 0; column < 3; column++)
			{
				for (int row = 0; row < 5; row++)
				{
					if (map.getLegend()[entry] != null)
					{
						Label legendLabel = new Label(
								Strings.get(map.getLegend()[entry]), style);
						legendLabel.a(columns[column], row * 43 + 990);
						pageTables[world].e(legendLabel);
					}
					entry++;
				}
			}
		}
		rootTable.e(pageTables[world]);
	}

	/**
	 * Back order: an overlay closes before the screen changes, and nothing happens while input is
	 * locked.
	 */
	final void handleBack()
	{
		if (!inputLocked)
		{
			if (overlayActive)
			{
				rootTable.d(overlayTable);
				overlayActive = false;
			} else
			{
				switch (mode)
				{
				case MAIN:
					// Exits the application from the main menu.
					Gdx.a.d();
					break;

				case WORLD:
					showLevelSelect();
					game.notifyMenuState(2);
					break;

				case LVLSEL:
					// Saves the carousel scroll so showLevelSelect can restore it.
					scrollY = levelSelectPanel.Y();
					showMainMenu();
					break;

				case GAME:
					gameView.Q();
					break;

				case 6:
					showMainMenu();
					break;
				}
			}
		}
	}
}
