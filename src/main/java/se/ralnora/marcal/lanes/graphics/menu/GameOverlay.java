/*
 * Builds the in-game overlay from four full-screen 720x1200 layers, stacked in the order they are
 * added: the level backdrop, the vehicle panel and options menu, the dimmer with its message
 * boards, and the score sign on top. The state field records which board is up. toggle() moves
 * between play and pause, or leaves a finished game by firing a "menu" event to listeners
 * registered with addChangeListener. The session's game-over event and the board buttons'
 * listeners call back into showGameOver, showGameSuccess, showPauseMenu and resume, and each of
 * these clears the message layer first.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import se.ralnora.marcal.lanes.GameSession;
import se.ralnora.marcal.lanes.Strings;
import se.ralnora.marcal.lanes.graphics.GraphicsAssets;

public final class GameOverlay extends Table {

	/**
	 * Package-visible so the menu-exit and next-level listeners can fire "menu" and "wdone" on it
	 * directly.
	 */
	final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	/**
	 * IN_GAME while playing, IN_MENU while paused, LOST and WON after a finished game; toggle()
	 * branches on it.
	 */
	private static final int IN_GAME = 0, IN_MENU = 1, LOST = 2, WON = 3;

	private int state = IN_GAME;
	/**
	 * Only WAIT_GAME_OVER or WAIT_SUCCESS make act() count time. After the board is shown it goes
	 * back to NO_WAIT.
	 */
	private int pendingAction = NO_WAIT;
	private static final int WAIT_SUCCESS = 0, WAIT_GAME_OVER = 1, NO_WAIT = 2;

	/**
	 * Seconds counted by act() while a wait is pending; GameOverListener sets it to 0 on each
	 * game-over event.
	 */
	float timer = 0;

	GameSession game;

	private Table background;
	Table boardLayer;
	private Table messageLayer;
	private Table signLayer;
	private Image dimmer;

	private SlideTable sign;

	/**
	 * Package-visible so OptionListener can remove it from boardLayer and add it back.
	 */
	VehicleSelectTable panel;

	public GameOverlay(GameSession game) {
		setSize(720, 1200);

		this.game = game;

		// Layout is off, so every layer keeps the bounds set here instead of being arranged as
		// table cells.
		setLayoutEnabled(false);

		// create event listener
		game.addListener(new GameOverListener(this));

		// create background
		background = new Table();
		// Layers are drawn in the order they are added, so the background is at the bottom and
		// signLayer is on top.
		addActor(background);
		background.setX(0);
		background.setY(0);
		background.setLayoutEnabled(false);
		background.setSize(720, 1200);

		// set background image
		rebuildBackground();

		// create boardLayer
		boardLayer = new Table();
		addActor(boardLayer);
		boardLayer.setX(0);
		boardLayer.setY(0);
		boardLayer.setLayoutEnabled(false);
		boardLayer.setSize(720, 1200);

		// create messageLayer
		messageLayer = new Table();
		addActor(messageLayer);
		messageLayer.setX(0);
		messageLayer.setY(0);
		messageLayer.setLayoutEnabled(false);
		messageLayer.setSize(720, 1200);

		// create signLayer
		signLayer = new Table();
		addActor(signLayer);
		signLayer.setX(0);
		signLayer.setY(0);
		signLayer.setLayoutEnabled(false);
		signLayer.setSize(720, 1200);

		// create dimmer
		dimmer = new Image(GraphicsAssets.getRegion("dev_black_trans"));
		dimmer.setSize(720, 1200);
		// The dimmer spans the whole overlay inside messageLayer, above the backdrop and board
		// layers; the empty ClickListener gives it a touch handler that does nothing.
		ClickListener blocker = new ClickListener();
		dimmer.addListener(blocker);

		// create sign
		switch (game.getMode()) {
		// Mode 0 gets the level sign with stars and a goal count; mode 1 gets the high score sign.
		case 0:
			sign = new LevelResultSign(game);
			break;
		case 1:
			sign = new HighScoreSign(game);
			break;
		default:
			sign = null;
		}
		// Centred horizontally, e.g. a 300-wide sign gives x = 360 - 150 = 210; y = -height starts
		// it just below the bottom edge.
		sign.setPosition((int) (720 / 2 - sign.getWidth() / 2), -sign.getHeight());
		signLayer.addActor(sign);

		// create select panel
		panel = new VehicleSelectTable(game);
		// y = 1200 puts the panel's bottom on the top edge, just above the visible area.
		panel.setPosition(0, 1200);

		// The panel is attached only when the saved records don't have buttons disabled;
		// OptionListener option 4 flips both the panel and that flag.
		if (!game.getRecords().getButtonsDisabled())
			boardLayer.addActor(panel);

		// create option menu board
		MainMenu options = new MainMenu();
		// x = 720 is the right edge; the y value leaves 5 units between the menu's top and the
		// overlay's top.
		options.setPosition(720, 1200 - options.getHeight() - 5);
		options.setListener(new OptionListener(this, game));
		boardLayer.addActor(options);

	}

	/**
	 * Replaces the backdrop with a new one built from the session as it is now, so callers run it
	 * after loadGame. panel is null on the first call, which the constructor makes before the
	 * panel is created.
	 */
	final void rebuildBackground() {
		background.clear();
		LevelBackdrop backdrop = new LevelBackdrop(game);
		backdrop.setPosition(0, 0);
		backdrop.setSize(720, 1200);
		background.add(backdrop);

		if (panel != null)
			panel.rebuildSigns();
	}

	@Override
	public final void act(float delta) {
		super.act(delta);

		// pendingAction starts as NO_WAIT, and only these two values make time count. Once timer
		// reaches 2 the matching board is shown and the wait ends; at 1/60 s per frame that takes
		// about 120 frames.
		if (pendingAction == WAIT_GAME_OVER || pendingAction == WAIT_SUCCESS) {
			timer += delta;
			if (timer >= 2) {
				if (pendingAction == WAIT_GAME_OVER) {
					showGameOver();
				} else {
					showGameSuccess();
				}
				pendingAction = NO_WAIT;
			}
		}
	}

	/**
	 * From a finished game (LOST or WON) it saves the score and fires "menu". Because 0 and 1
	 * differ, PropertyChangeSupport delivers the event on each call.
	 */
	public final void toggle() {
		switch (state) {
		case IN_GAME:
			showPauseMenu();
			game.setRunning(false);
			break;
		case IN_MENU:
			resume();
			game.setRunning(true);
			break;
		case LOST:
			game.saveScore();
			changeSupport.firePropertyChange("menu", 0, 1);
			break;
		case WON:
			game.saveScore();
			changeSupport.firePropertyChange("menu", 0, 1);
			break;
		default:
			return;
		}
	}

	public final void addChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	/**
	 * Puts up the game-over board with try-again and menu buttons; the menu button goes through
	 * toggle(), which then sees LOST.
	 */
	public final void showGameOver() {
		setDimVisible(true);
		state = LOST;

		game.requestShowAds(1);

		// Keeps the selection on the current world, map and mode.
		game.setSelection(game.getWorldIndex(), game.getMapIndex(),
				game.getMode());

		// -------------
		// button panel
		// -------------
		final int buttonW = 500;
		final int buttonH = 90;

		// try again button
		MenuButton tryAgainButton = new MenuButton(
				null,
				Strings.get("tryAgain"),
				1);
		tryAgainButton.setSize(buttonW, buttonH);
		// menu button
		MenuButton menuButton = new MenuButton(
				null,
				Strings.get("menu"),
				1);
		menuButton.setSize(buttonW, buttonH);

		// insert into table
		TitledPanel buttonPanel = new TitledPanel(
				Strings.get("gameOver"),
				new Actor[] { tryAgainButton,
				menuButton });

		// add board
		MessageBoard gameOverBoard = new MessageBoard(
				-220,
				MessageBoard.From.SOUTH,
				buttonPanel);

		// Centred horizontally and started at y = 1200, the top edge.
		gameOverBoard.setPosition(
				720 / 2 - gameOverBoard.getWidth() / 2,
				1200);

		// Added after setDimVisible put the dimmer in, so the board is drawn above the dimmer.
		messageLayer.add(gameOverBoard);
		positionSign(gameOverBoard);

		/**-------------
		 *  Listeners
		 *  -------------
		 */

		tryAgainButton.addListener(new TryAgainListener(this));

		menuButton.addListener(new PauseToggleListener(this));

	}

	/**
	 * Puts up the success board with next, play-again and menu buttons and moves the selection to
	 * the next map when the world has one. If it has none, e.g. on map 4 where isValidIndex(5) is
	 * false, the selection becomes the same world, map 4, mode 1.
	 */
	public final void showGameSuccess() {
		setDimVisible(true);
		state = WON;

		game.requestShowAds(1);

		// -------------
		// button panel
		// -------------
		final int buttonW = 500;
		final int buttonH = 90;

		// game mode specific
		if (game.getRecords().getMap(game.getWorldIndex()).isValidIndex(
				game.getMapIndex() + 1)) {
			// next level
			game.setSelection(game.getWorldIndex(), game.getMapIndex() + 1,
					game.getMode());
		} else {
			// last map of the world: keep the map, select mode 1
			game.setSelection(game.getWorldIndex(), game.getMapIndex(),
					1);
		}

		MenuButton nextGameButton = new MenuButton(
				null,
				Strings.get("next"),
				1);
		nextGameButton.setSize(buttonW, buttonH);

		messageLayer.add(nextGameButton);

		// play again button
		MenuButton playAgainButton = new MenuButton(
				null,
				Strings.get("playAgain"),
				1);
		playAgainButton.setSize(buttonW, buttonH);
		// menu button
		MenuButton menuButton = new MenuButton(
				null,
				Strings.get("menu"),
				1);
		menuButton.setSize(buttonW, buttonH);

		// insert into table
		TitledPanel buttonPanel = new TitledPanel(
				Strings.get("gameSuccess"),
				new Actor[] { nextGameButton,
				playAgainButton,
				menuButton });

		// add board
		MessageBoard successBoard = new MessageBoard(
				-220,
				MessageBoard.From.SOUTH,
				buttonPanel);

		successBoard.setPosition(
				720 / 2 - successBoard.getWidth() / 2,
				1200);

		messageLayer.add(successBoard);
		positionSign(successBoard);

		/**-------------
		 *  Listeners
		 *  -------------
		 */

		nextGameButton.addListener(new NextLevelListener(this));
		playAgainButton.addListener(new PlayAgainListener(this));
		menuButton.addListener(new SuccessMenuListener(this));
	}

	/**
	 * Reached from toggle() in IN_GAME or from option 3; in both paths the caller stops the
	 * session right after this call.
	 */
	public final void showPauseMenu() {
		setDimVisible(true);
		state = IN_MENU;

		game.requestShowAds(1);

		game.setSelection(game.getWorldIndex(), game.getMapIndex(),
				game.getMode());

		// -------------
		// button panel
		// -------------
		final int buttonW = 500;
		final int buttonH = 90;

		// continue button
		MenuButton continueButton = new MenuButton(
				null,
				Strings.get("continue"),
				1);
		continueButton.setSize(buttonW, buttonH);
		// restart button
		MenuButton restartButton = new MenuButton(
				null,
				Strings.get("restart"),
				1);
		restartButton.setSize(buttonW, buttonH);
		// menu button
		MenuButton menuButton = new MenuButton(
				null,
				Strings.get("menu"),
				1);
		menuButton.setSize(buttonW, buttonH);

		// insert into table
		TitledPanel buttonPanel = new TitledPanel(
				Strings.get("paused"),
				new Actor[] { continueButton,
				restartButton,
				menuButton });

		// add board
		MessageBoard pauseBoard = new MessageBoard(
				-260,
				MessageBoard.From.SOUTH,
				buttonPanel);

		pauseBoard.setPosition(
				720 / 2 - pauseBoard.getWidth() / 2,
				1200);

		messageLayer.add(pauseBoard);
		positionSign(pauseBoard);

		/**-------------
		 *  Listeners
		 *  -------------
		 */

		// continue button listener
		continueButton.addListener(new ContinueListener(this));

		// restart button listener
		restartButton.addListener(new RestartListener(this));

		// menu button listener
		menuButton.addListener(new MenuExitListener(this));

	}

	/**
	 * Sets the sign's target y to the board's getEndY() minus 20, e.g. 400 gives 380, and sets its
	 * speed to 0, 60.
	 */
	private void positionSign(MessageBoard pauseBoard) {
		int splitPoint = pauseBoard.getEndY() - 20;
		sign.setTarget(0, splitPoint);
		sign.setSpeed(0, 60);
	}

	/**
	 * Clears the message layer, marks the state as playing and asks for ads to be hidden, pairing
	 * with the requestShowAds(1) of each board. It then sends the sign back to y = height + 10,
	 * the target each sign sets in its constructor.
	 */
	public final void resume() {
		setDimVisible(false);
		state = IN_GAME;

		game.requestHideAds();

		sign.setTarget(0, (int) sign.getHeight() + 10);
	}

	/**
	 * Clearing first drops any board left from an earlier call, so only one board is up at a time;
	 * the dimmer goes in before the new board so the board sits above it.
	 */
	void setDimVisible(boolean b) {
		messageLayer.clear();
		if (b)
			messageLayer.add(dimmer);
	}
}
