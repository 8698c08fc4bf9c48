/*
 * Draws a score sign on two poles with two six-digit counters: the best score for the current
 * world and map, and the cars passed in this game. The constructor reads the record and registers
 * HighScoreSignListener, which calls setScores on car-passed and new-game events. setScores
 * rewrites a counter only when its value differs from the one it last wrote.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import se.ralnora.marcal.lanes.GameSession;
import se.ralnora.marcal.lanes.Strings;
import se.ralnora.marcal.lanes.graphics.GraphicsAssets;

public final class HighScoreSign extends SlideTable {

	/**
	 * -1 never equals a real count, so the first setScores call writes both counters.
	 */
	private int displayedHighScore = -1, displayedCarsPassed = -1;

	GameSession game;
	/**
	 * Record read from the saved scores; the listener reads it again on each new game.
	 */
	int highScore;
	private ElectricDisplay highScoreDisplay;
	private ElectricDisplay carsPassedDisplay;

	public HighScoreSign(GameSession game) {
		super(0, 4);
		this.game = game;
		highScore = game.getRecords().getScore(
				game.getWorldIndex(), game.getMapIndex());
		game.addListener(new HighScoreSignListener(this));

		setLayoutEnabled(false);

		Image base = new Image(
				new NinePatchDrawable(
						new NinePatch(
								GraphicsAssets.getRegion("signBase"), 13, 13, 13, 13)));
		add(base);

		LabelStyle labelStyle = new LabelStyle(
				GraphicsAssets.getFont("tratex"),
				Color.WHITE);

		Label highScoreLabel = new Label(
				Strings.get("highScore"),
				labelStyle);
		highScoreLabel.setPosition(base.getX() + 20, base.getY() + 18);
		add(highScoreLabel);

		int labelWidth = (int) highScoreLabel.getWidth();
		highScoreDisplay = new ElectricDisplay(
				"_ _ _ _ _ _");
		highScoreDisplay.setPosition(0, base.getY() + 4);
		add(highScoreDisplay);

		Label carsLabel = new Label(
				Strings.get("carsPassed"),
				labelStyle);
		carsLabel.setPosition(base.getX() + 20, highScoreDisplay.getY()
				+ highScoreDisplay.getHeight() + 14);
		add(carsLabel);

		labelWidth = carsLabel.getWidth() > labelWidth ? (int) carsLabel
				.getWidth() : labelWidth;

		carsPassedDisplay = new ElectricDisplay(
				"_ _ _ _ _ _");
		carsPassedDisplay.setPosition(0, highScoreDisplay.getY()
				+ highScoreDisplay.getHeight());
		add(carsPassedDisplay);

		// The wider of the two labels decides where both counters start, so they line up in one
		// column.
		highScoreDisplay.setX(labelWidth
				+ carsLabel.getX() + 10);
		carsPassedDisplay.setX(highScoreDisplay.getX());

		setScores(highScore, 0);

		// The base is as wide as the counters plus a 20 margin; a height of 112 covers both rows.
		base.setSize(carsPassedDisplay.getX()
				+ carsPassedDisplay.getWidth() + 20, 112);

		
		Image rodLeft = new Image(
				GraphicsAssets.getRegion("signPole"));
		rodLeft.setHeight(800);
		add(rodLeft);
		// Poles 800 tall hang below the base, 40 in from each side.
		rodLeft.setPosition(base.getX() + 40,
				base.getY() - rodLeft.getHeight());

		Image rodRight = new Image(
				GraphicsAssets.getRegion("signPole"));
		rodRight.setHeight(800);
		add(rodRight);
		rodRight.setPosition(
				base.getX() + base.getWidth() - 40,
				base.getY() - rodRight.getHeight());

		setSize(base.getWidth(), base.getHeight());
		setTarget(0, (int) (base.getHeight() + 10));
	}

	/**
	 * A live count above the record is shown as the high score; the highScore field itself is not
	 * changed.
	 */
	void setScores(int highScore, int carsPassed) {
		highScore = Math.max(highScore, carsPassed);

		if (displayedHighScore != highScore) {

			// Above six digits a fixed text is shown and displayedHighScore is not updated, so the
			// text is set again on each such call.
			if (highScore > 999999) {
				highScoreDisplay
						.setText("_:1 3 3 7:_");
			} else {

				String str = String.valueOf(highScore);
				// Left-pads to six characters with underscores, then spaces out every character:
				// 42 gives "____42", then " _ _ _ _ 4 2 ", trimmed to "_ _ _ _ 4 2", the same form
				// as the placeholder.
				str = "______".substring(str
						.length())
						+ str;
				str = str.replace("", " ");
				str = str.trim();

				highScoreDisplay.setText(str);
				displayedHighScore = highScore;
			}
		}

		if (displayedCarsPassed != carsPassed) {

			if (carsPassed > 999999) {
				carsPassedDisplay
						.setText("_:1 3 3 7:_");
			} else {
				String str = String.valueOf(carsPassed);
				str = "______".substring(str
						.length())
						+ str;
				str = str.replace("", " ");
				str = str.trim();

				carsPassedDisplay.setText(str);
				displayedCarsPassed = carsPassed;
			}
		}

	}
}
