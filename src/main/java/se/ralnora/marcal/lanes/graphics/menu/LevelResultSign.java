/*
 * Draws the level sign: a board showing the cars passed over a goal count, and a smaller board
 * above it with three star lights that fill in as stars are earned. CarsSignListener feeds
 * updateDisplay with the score, two thresholds and the star count on car-passed and new-game
 * events. The stars field holds the count shown and decides which threshold appears as the goal.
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

public final class LevelResultSign extends SlideTable {

	/**
	 * -1 forces the first write of both counters.
	 */
	private int displayedCarsPassed = -1, displayedTotal = -1;
	/**
	 * CarsSignListener reads this field to choose thresholds, so it has to match the number of
	 * star images added.
	 */
	int stars = 0;

	GameSession game;
	private ElectricDisplay carsPassedDisplay;
	private ElectricDisplay totalDisplay;

	private Image[] starImages;

	public LevelResultSign(GameSession game) {
		super(0, 2);
		this.game = game;
		game.addListener(new CarsSignListener(this));

		setLayoutEnabled(false);

		Image base = new Image(
				new NinePatchDrawable(
						new NinePatch(
								GraphicsAssets.getRegion("signBase"), 13, 13, 13, 13)));
		add(base);

		Image carsBoard = new Image(
				new NinePatchDrawable(
						new NinePatch(
								GraphicsAssets.getRegion("signBase"), 13, 13, 13, 13)));
		add(carsBoard);

		LabelStyle labelStyle = new LabelStyle(
				GraphicsAssets.getFont("tratex"),
				Color.WHITE);

		Label carsLabel = new Label(Strings.get("carsPassed"),
				labelStyle);
		carsLabel.setPosition(carsBoard.getX() + 20, carsBoard.getY() + 16);
		add(carsLabel);

		carsPassedDisplay = new ElectricDisplay("_ _ _");
		carsPassedDisplay.setPosition(
				carsLabel.getX() + carsLabel.getWidth() + 10,
				carsBoard.getY() + 4);
		add(carsPassedDisplay);

		Label slash = new Label("/", labelStyle);
		slash.setPosition(
				carsPassedDisplay.getX() + carsPassedDisplay.getWidth() + 5,
				carsBoard.getY() + 14);
		add(slash);

		totalDisplay = new ElectricDisplay("_ _ _");
		totalDisplay.setPosition(
				slash.getX() + slash.getWidth() + 5,
				carsBoard.getY() + 4);
		add(totalDisplay);

		// Runs before starImages exists. This works because stars 0 equals the field's starting
		// value, so the star branch is skipped and the goal shows game.getThreshold(1).
		updateDisplay(0, game.getThreshold(1), 0, 0);

		// Sized after the first update, so its width fits the counters' text plus a 20 margin.
		carsBoard.setSize(totalDisplay.getX()
				+ totalDisplay.getWidth() + 20, 60);

		base.setSize(160, 50);
		// The star board, 160 by 50, sits on the right end of the cars board and overlaps it by
		// 10.
		base.setPosition(carsBoard.getX()
				+ carsBoard.getWidth() - base.getWidth(),
				carsBoard.getY()
						+ carsBoard.getHeight() - 10);

		Image starlightInside = new Image(
				GraphicsAssets.getRegion("starslight"));
		add(starlightInside);
		starlightInside.setPosition(
				base.getX() + base.getWidth() / 2
						- starlightInside.getWidth() / 2,
				base.getY() + 12);

		Image starlightLeft = new Image(
				GraphicsAssets.getRegion("starslight"));
		add(starlightLeft);
		// The side lights sit 47 to the left and right of the middle one.
		starlightLeft.setPosition(starlightInside.getX() - 47,
				starlightInside.getY());

		Image starlightRight = new Image(
				GraphicsAssets.getRegion("starslight"));
		add(starlightRight);
		starlightRight.setPosition(starlightInside.getX() + 47,
				starlightInside.getY());

		// The lit star images are created here but only added by updateDisplay; [1] and [2] use
		// [0]'s width and y to centre on their lights.
		starImages = new Image[3];
		starImages[0] = new Image(
				GraphicsAssets.getRegion("starslighton"));
		starImages[0]
				.setPosition((starlightLeft.getX()
						+ starlightLeft.getWidth() / 2 - starImages[0]
						.getWidth() / 2),
						(starlightLeft.getY() + starlightLeft
								.getHeight() / 2 - starImages[0]
								.getHeight() / 2));
		starImages[1] = new Image(
				GraphicsAssets.getRegion("starslighton"));
		starImages[1]
				.setPosition((starlightInside.getX()
						+ starlightInside.getWidth() / 2 - starImages[0]
						.getWidth() / 2),
						starImages[0].getY());
		starImages[2] = new Image(
				GraphicsAssets.getRegion("starslighton"));
		starImages[2]
				.setPosition((starlightRight.getX()
						+ starlightRight.getWidth() / 2 - starImages[0]
						.getWidth() / 2),
						starImages[0].getY());

		Image rodLeft = new Image(
				GraphicsAssets.getRegion("signPole"));
		rodLeft.setHeight(800);
		add(rodLeft);
		rodLeft.setPosition(carsBoard.getX() + 40, carsBoard.getY()
				- rodLeft.getHeight());

		Image rodRight = new Image(
				GraphicsAssets.getRegion("signPole"));
		rodRight.setHeight(800);
		add(rodRight);
		rodRight.setPosition(carsBoard.getX() + carsBoard.getWidth() - 40,
				carsBoard.getY() - rodRight.getHeight());

		// The sign's size covers only the cars board, not the star board above it.
		setSize(carsBoard.getWidth(), carsBoard.getHeight());
		setTarget(0, (int) (carsBoard.getHeight() + 10));
	}

	/**
	 * When the star count changes, the first stars images are shown and total becomes the goal;
	 * otherwise target does. E.g. with 0 stars shown, the listener passes thresholds 1 and 2. If
	 * the session now reports 1 star, threshold 2 is shown; otherwise threshold 1 stays.
	 */
	void updateDisplay(int carsPassed, int target,
			int stars, int total) {
		if (this.stars != stars) {
			removeActor(starImages[0]);
			removeActor(starImages[1]);
			removeActor(starImages[2]);
			for (int i = 0; i < stars; i++)
				add(starImages[i]);

			this.stars = stars;
		} else {
			total = target;
		}

		if (carsPassed != displayedCarsPassed) {
			// Capped at 999 to fit three digits; total is not capped.
			if (carsPassed > 999)
				carsPassed = 999;
			String str = String.valueOf(carsPassed);
			// Pads to three characters and spaces them out: 7 gives "__7", then "_ _ 7".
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
