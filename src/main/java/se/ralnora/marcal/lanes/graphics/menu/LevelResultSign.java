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
 * Sign for level mode. It shows cars passed against the next threshold, and up to three lit stars.
 */
public final class LevelResultSign extends SlideTable {

	/**
	 * Both start at -1, so the first update always writes both displays.
	 */
	private int displayedCarsPassed = -1, displayedTotal = -1;
	int stars = 0;

	GameSession game;
	private ElectricDisplay carsPassedDisplay;
	private ElectricDisplay totalDisplay;

	private Image[] starImages;

	public LevelResultSign(GameSession game) {
		super(0, 2);
		this.game = game;
		game.addListener(new CarsSignListener(this));

		e(false);

		Image base = new Image(
				new NinePatchDrawable(
						new NinePatch(
								GraphicsAssets.getRegion("signBase"), 13, 13, 13, 13)));
		e(base);

		Image carsBoard = new Image(
				new NinePatchDrawable(
						new NinePatch(
								GraphicsAssets.getRegion("signBase"), 13, 13, 13, 13)));
		e(carsBoard);

		LabelStyle labelStyle = new LabelStyle(
				GraphicsAssets.getFont("tratex"),
				Color.b);

		Label carsLabel = new Label(Strings.get("carsPassed"),
				labelStyle);
		carsLabel.a(carsBoard.k() + 20, carsBoard.l() + 16);
		e(carsLabel);

		carsPassedDisplay = new ElectricDisplay("_ _ _");
		carsPassedDisplay.a(
				carsLabel.k() + carsLabel.m() + 10,
				carsBoard.l() + 4);
		e(carsPassedDisplay);

		Label slash = new Label("/", labelStyle);
		slash.a(
				carsPassedDisplay.k() + carsPassedDisplay.m() + 5,
				carsBoard.l() + 14);
		e(slash);

		totalDisplay = new ElectricDisplay("_ _ _");
		totalDisplay.a(
				slash.k() + slash.m() + 5,
				carsBoard.l() + 4);
		e(totalDisplay);

		// Filled before the board is sized, so the display widths used for layout are already set.
		updateDisplay(0, game.getThreshold(1), 0, 0);

		// The board is 60 high and as wide as the total display's right edge plus a 20 unit
		// margin.
		carsBoard.c(totalDisplay.k()
				+ totalDisplay.m() + 20, 60);

		base.c(160, 50);
		base.a(carsBoard.k()
				+ carsBoard.m() - base.m(),
				carsBoard.l()
						+ carsBoard.n() - 10);

		Image starlightInside = new Image(
				GraphicsAssets.getRegion("starslight"));
		e(starlightInside);
		starlightInside.a(
				base.k() + base.m() / 2
						- starlightInside.n() / 2,
				base.l() + 12);

		Image starlightLeft = new Image(
				GraphicsAssets.getRegion("starslight"));
		e(starlightLeft);
		// The side star lights sit 47 units left and right of the centre one.
		starlightLeft.a(starlightInside.k() - 47,
				starlightInside.l());

		Image starlightRight = new Image(
				GraphicsAssets.getRegion("starslight"));
		e(starlightRight);
		starlightRight.a(starlightInside.k() + 47,
				starlightInside.l());

		starImages = new Image[3];
		starImages[0] = new Image(
				GraphicsAssets.getRegion("starslighton"));
		starImages[0]
				.a((starlightLeft.k()
						+ starlightLeft.m() / 2 - starImages[0]
						.m() / 2),
						(starlightLeft.l() + starlightLeft
								.n() / 2 - starImages[0]
								.n() / 2));
		starImages[1] = new Image(
				GraphicsAssets.getRegion("starslighton"));
		starImages[1]
				.a((starlightInside.k()
						+ starlightInside.m() / 2 - starImages[0]
						.m() / 2),
						starImages[0].l());
		starImages[2] = new Image(
				GraphicsAssets.getRegion("starslighton"));
		starImages[2]
				.a((starlightRight.k()
						+ starlightRight.m() / 2 - starImages[0]
						.m() / 2),
						starImages[0].l());

		Image rodLeft = new Image(
				GraphicsAssets.getRegion("signPole"));
		// Poles are 800 high and hang below the board.
		rodLeft.e(800);
		e(rodLeft);
		rodLeft.a(carsBoard.k() + 40, carsBoard.l()
				- rodLeft.n());

		Image rodRight = new Image(
				GraphicsAssets.getRegion("signPole"));
		rodRight.e(800);
		e(rodRight);
		rodRight.a(carsBoard.k() + carsBoard.m() - 40,
				carsBoard.l() - rodRight.n());

		c(carsBoard.m(), carsBoard.n());
		// Resting target is the board height plus 10.
		setTarget(0, (int) (carsBoard.n() + 10));
	}

	/**
	 * stars is used to index starImages, so it must be between 0 and 3.
	 */
	void updateDisplay(int carsPassed, int target,
			int stars, int total) {
		if (this.stars != stars) {
			d(starImages[0]);
			d(starImages[1]);
			d(starImages[2]);
			for (int i = 0; i < stars; i++)
				e(starImages[i]);

			this.stars = stars;
		} else {
			// When the star count is unchanged, the total shown falls back to target.
			total = target;
		}

		if (carsPassed != displayedCarsPassed) {
			// Capped at 999 so the number fits the three characters of "___".
			if (carsPassed > 999)
				carsPassed = 999;
			String str = String.valueOf(carsPassed);
			// Pads with underscores on the left and puts spaces between characters. For example,
			// 42 becomes "_42" and then "_ 4 2".
			str = "___".substring(str.length())
					+ str;
			str = str.replace("", " ");
			str = str.trim();

			carsPassedDisplay.setText(str);
			displayedCarsPassed = carsPassed;
		}
		if (total != displayedTotal) {
			String str = String.valueOf(total);
			str = "___".substring(str.length())
					+ str;
			str = str.replace("", " ");
			str = str.trim();

			totalDisplay.setText(str);
			displayedTotal = total;
		}
	}
}
