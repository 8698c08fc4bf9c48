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

/**
 * Overlay drawn over the running game, built as stacked layers: background, board, message and
 * sign. Its state decides what toggle() does.
 */
public final class GameOverlay extends Table {

	/**
	 * Fires "menu" and "wdone" to whoever is registered through addChangeListener.
	 */
	final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	private static final int IN_GAME = 0, IN_MENU = 1, LOST = 2, WON = 3;

	/**
	 * One of IN_GAME, IN_MENU, LOST or WON. Each show method and resume() set it.
	 */
	private int state = IN_GAME;
	/**
	 * Only WAIT_GAME_OVER or WAIT_SUCCESS make a() count time. After the board is shown it goes
	 * back to NO_WAIT.
	 */
	private int pendingAction = NO_WAIT;
	private static final int WAIT_SUCCESS = 0, WAIT_GAME_OVER = 1, NO_WAIT = 2;

	/**
	 * Seconds counted while an action is pending. GameOverListener sets it to zero.
	 */
	float timer = 0;

	GameSession game;

	private Table background;
	Table boardLayer;
	private Table messageLayer;
	private Table signLayer;
	private Image dimmer;

	private SlideTable sign;

	VehicleSelectTable panel;

	public GameOverlay(GameSession game) {
		c(720, 1200);

		this.game = game;

		e(false);

		// create event listener
		game.addListener(new GameOverListener(this));

		// create background
		background = new Table();
		c(background);
		background.b(0);
		background.c(0);
		background.e(false);
		background.c(720, 1200);

		// set background image
		rebuildBackground();

		// create boardLayer
		boardLayer = new Table();
		// Layers are added in this order, so each one is drawn above the ones added before it.
		c(boardLayer);
		boardLayer.b(0);
		boardLayer.c(0);
		boardLayer.e(false);
		boardLayer.c(720, 1200);

		// create messageLayer
		messageLayer = new Table();
		c(messageLayer);
		messageLayer.b(0);
		messageLayer.c(0);
		messageLayer.e(false);
		messageLayer.c(720, 1200);

		// create signLayer
		signLayer = new Table();
		c(signLayer);
		signLayer.b(0);
		signLayer.c(0);
		signLayer.e(false);
		signLayer.c(720, 1200);

		// create dimmer
		dimmer = new Image(GraphicsAssets.getRegion("dev_black_trans"));
		dimmer.c(720, 1200);
		// A bare click listener on the dimmer catches touches so they do not reach the layers
		// beneath it.
		ClickListener blocker = new ClickListener();
		dimmer.a(blocker);

		// create sign
		switch (game.getMode()) {
		case 0:
			sign = new LevelResultSign(game);
			break;
		case 1:
			sign = new HighScoreSign(game);
			break;
		default:
			sign = null;
		}
		// Places the sign centred horizontally and one full sign height below the origin. The sign
		// starts out of view.
		sign.a((int) (720 / 2 - sign.m() / 2), -sign.n());
		signLayer.c(sign);

		// create select panel
		panel = new VehicleSelectTable(game);
		panel.a(0, 1200);

		// The panel is added only if vehicle select was left enabled in the records.
		// OptionListener can add or remove it later.
		if (game.getRecords().isVehicleSelectEnabled())
			boardLayer.c(panel);

		// create option menu board
		MainMenu options = new MainMenu();
		// Places the options board at x 720, the right edge of the 720 wide layout, and 5 units
		// below the top.
		options.a(720, 1200 - options.n() - 5);
		options.setListener(new OptionListener(this, game));
		boardLayer.c(options);

	}

	final void rebuildBackground() {
		// Clears the old backdrop first, so rebuilding after a new game never stacks backdrops.
		background.d();
		LevelBackdrop backdrop = new LevelBackdrop(game);
		backdrop.a(0, 0);
		backdrop.c(720, 1200);
		background.e(backdrop);

		// panel is still null when this is first called from the constructor, so the sign rebuild
		// is skipped then.
		if (panel != null)
			panel.rebuildSigns();
	}

	@Override
	public final void a(float delta) {
		super.a(delta);

		if (pendingAction == WAIT_GAME_OVER || pendingAction == WAIT_SUCCESS) {
			timer += delta;
			// Shows the delayed board once two seconds have built up. The pending action is then
			// cleared so the board is shown only once.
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
	 * Pause toggles between the game and the pause menu. In LOST or WON it saves the score and
	 * asks to leave for the menu.
	 */
	public final void toggle() {
		switch (state) {
		case IN_GAME:
			showPauseMenu();
			// The argument passed to setPaused is false here and true on resume. Keep the two
			// calls matched to each other.
			game.setPaused(false);
			break;
		case IN_MENU:
			resume();
			game.setPaused(true);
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

	public final void showGameOver() {
		setDimVisible(true);
		state = LOST;

		game.requestShowAds(1);

		// Keeps the same world, map and mode selected, so a retry or menu return starts from this
		// level.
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
		tryAgainButton.c(buttonW, buttonH);
		// menu button
		MenuButton menuButton = new MenuButton(
				null,
				Strings.get("menu"),
				1);
		menuButton.c(buttonW, buttonH);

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

		// The board starts at y 1200, the top of the layout, centred horizontally. MessageBoard
		// moves it from there.
		gameOverBoard.a(
				720 / 2 - gameOverBoard.m() / 2,
				1200);

		messageLayer.e(gameOverBoard);
		positionSign(gameOverBoard);

		/**-------------
		 *  Listeners
		 *  -------------
		 */

		tryAgainButton.a(new TryAgainListener(this));

		menuButton.a(new PauseToggleListener(this));

	}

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
		if (game.getRecords().getWorld(game.getWorldIndex()).hasMap(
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
		nextGameButton.c(buttonW, buttonH);

		// The button is added straight to messageLayer here, and the TitledPanel below takes it as
		// well.
		messageLayer.e(nextGameButton);

		// play again button
		MenuButton playAgainButton = new MenuButton(
				null,
				Strings.get("playAgain"),
				1);
		playAgainButton.c(buttonW, buttonH);
		// menu button
		MenuButton menuButton = new MenuButton(
				null,
				Strings.get("menu"),
				1);
		menuButton.c(buttonW, buttonH);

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

		successBoard.a(
				720 / 2 - successBoard.m() / 2,
				1200);

		messageLayer.e(successBoard);
		positionSign(successBoard);

		/**-------------
		 *  Listeners
		 *  -------------
		 */

		nextGameButton.a(new NextLevelListener(this));
		playAgainButton.a(new PlayAgainListener(this));
		menuButton.a(new SuccessMenuListener(this));
	}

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
		continueButton.c(buttonW, buttonH);
		// restart button
		MenuButton restartButton = new MenuButton(
				null,
				Strings.get("restart"),
				1);
		restartButton.c(buttonW, buttonH);
		// menu button
		MenuButton menuButton = new MenuButton(
				null,
				Strings.get("menu"),
				1);
		menuButton.c(buttonW, buttonH);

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

		pauseBoard.a(
				720 / 2 - pauseBoard.m() / 2,
				1200);

		messageLayer.e(pauseBoard);
		positionSign(pauseBoard);

		/**-------------
		 *  Listeners
		 *  -------------
		 */

		// continue button listener
		continueButton.a(new ContinueListener(this));

		// restart button listener
		restartButton.a(new RestartListener(this));

		// menu button listener
		menuButton.a(new MenuExitListener(this));

	}

	/**
	 * Moves the sign to 20 units below the board's end Y, at speed 60, so it sits beside the
	 * board.
	 */
	private void positionSign(MessageBoard pauseBoard) {
		int splitPoint = pauseBoard.getEndY() - 20;
		sign.setTarget(0, splitPoint);
		sign.setSpeed(0, 60);
	}

	public final void resume() {
		setDimVisible(false);
		state = IN_GAME;

		game.requestHideAds();

		// Sends the sign back to one sign height plus 10.
		sign.setTarget(0, (int) sign.n() + 10);
	}

	void setDimVisible(boolean b) {
		// Clearing the layer also removes any board that was showing. The dimmer is added back
		// only when b is true.
		messageLayer.d();
		if (b)
			messageLayer.e(dimmer);
	}
}
