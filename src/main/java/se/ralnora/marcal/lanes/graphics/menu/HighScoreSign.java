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

/**
 * Sign for high score mode. It shows the best score so far and the cars passed.
 */
public final class HighScoreSign extends SlideTable {

	private int displayedHighScore = -1, displayedCarsPassed = -1;

	GameSession game;
	int highScore;
	private ElectricDisplay highScoreDisplay;
	private ElectricDisplay carsPassedDisplay;

	public HighScoreSign(GameSession game) {
		super(0, 4);
		this.game = game;
		highScore = game.getRecords().getHighScore(
				game.getWorldIndex(), game.getMapIndex());
		game.addListener(new HighScoreSignListener(this));

		e(false);

		Image base = new Image(
				new NinePatchDrawable(
						new NinePatch(
								GraphicsAssets.getRegion("signBase"), 13, 13, 13, 13)));
		e(base);

		LabelStyle labelStyle = new LabelStyle(
				GraphicsAssets.getFont("tratex"),
				Color.b);

		Label highScoreLabel = new Label(
				Strings.get("highScore"),
				labelStyle);
		highScoreLabel.a(base.k() + 20, base.l() + 18);
		e(highScoreLabel);

		int labelWidth = (int) highScoreLabel.m();
		highScoreDisplay = new ElectricDisplay(
				"_ _ _ _ _ _");
		// x is set to 0 for now. It is moved once the wider label is known.
		highScoreDisplay.a(0, base.l() + 4);
		e(highScoreDisplay);

		Label carsLabel = new Label(
				Strings.get("carsPassed"),
				labelStyle);
		carsLabel.a(base.k() + 20, highScoreDisplay.l()
				+ highScoreDisplay.n() + 14);
		e(carsLabel);

		labelWidth = carsLabel.m() > labelWidth ? (int) carsLabel
				.m() : labelWidth;

		carsPassedDisplay = new ElectricDisplay(
				"_ _ _ _ _ _");
		carsPassedDisplay.a(0, highScoreDisplay.l()
				+ highScoreDisplay.n());
		e(carsPassedDisplay);

		// Both displays line up just right of the wider label, 10 units out.
		highScoreDisplay.b(labelWidth
				+ carsLabel.k() + 10);
		carsPassedDisplay.b(highScoreDisplay.k());

		setScores(highScore, 0);

		base.c(carsPassedDisplay.k()
				+ carsPassedDisplay.m() + 20, 112);

		
		Image rodLeft = new Image(
				GraphicsAssets.getRegion("signPole"));
		rodLeft.e(800);
		e(rodLeft);
		rodLeft.a(base.k() + 40,
				base.l() - rodLeft.n());

		Image rodRight = new Image(
				GraphicsAssets.getRegion("signPole"));
		rodRight.e(800);
		e(rodRight);
		rodRight.a(
				base.k() + base.m() - 40,
				base.l() - rodRight.n());

		c(base.m(), base.n());
		setTarget(0, (int) (base.n() + 10));
	}

	void setScores(int highScore, int carsPassed) {
		// The shown high score never drops below the current run.
		highScore = Math.max(highScore, carsPassed);

		if (displayedHighScore != highScore) {

			// Values above six digits get a fixed text and do not update displayedHighScore, so
			// they are written again on every call.
			if (highScore > 999999) {
				highScoreDisplay
						.setText("_:1 3 3 7:_");
			} else {

				String str = String.valueOf(highScore);
				// Pads to six characters with underscores, then puts spaces between them. For
				// example, 123 becomes "_ _ _ 1 2 3".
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
