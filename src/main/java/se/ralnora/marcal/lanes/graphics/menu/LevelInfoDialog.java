/*
 * Builds a fixed 460 by 530 sign describing one map: a level number plate on top, the map's
 * localized name in upper case, and a progress panel comparing unlocked maps and earned stars with
 * their totals. Layout is off, so each child sits at exactly the coordinates set here, measured
 * from the dialog's bottom-left corner. The four counts use ElectricDisplay widgets built from "_
 * _", which sizes each background for two spaced digits. A wide display built from blanks holds a
 * bar of '|' characters.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import se.ralnora.marcal.lanes.MapType;
import se.ralnora.marcal.lanes.Strings;
import se.ralnora.marcal.lanes.graphics.GraphicsAssets;

public final class LevelInfoDialog extends Table {

	public LevelInfoDialog(int levelIndex, MapType map) {
		setLayoutEnabled(false);
		setSize(460f, 530f);

		NinePatchDrawable signBase = new NinePatchDrawable(new NinePatch(
				GraphicsAssets.getRegion("signBase"), 13, 13, 13, 13));

		Image base = new Image( signBase );
		base.setSize( getWidth(), getHeight() );
		add( base );

		Image levelSign = new Image(GraphicsAssets.getRegion("exitpointer"));
		float levelSignX = base.getX();
		float levelSignY = base.getY();
		// The plate sits on the base's top edge, at y 530, outside the dialog's own bounds.
		levelSign.setPosition(levelSignX, levelSignY + base.getHeight());
		add(levelSign);

		// levelIndex counts from zero and is shown from one: index 0 displays "1".
		String levelText = "" + (levelIndex + 1);

		BitmapFont tratex = GraphicsAssets.getFont("tratex");
		LabelStyle levelStyle = new LabelStyle(tratex, Color.BLACK);
		Label levelLabel = new Label(levelText, levelStyle);
		levelLabel.setPosition(levelSign.getX() + 100f,  levelSign.getY() + 16f);
		add(levelLabel);

		Image hwaylane = new Image(GraphicsAssets.getRegion("hwaylanep"));
		// Centered horizontally and 15 below the top edge, cast to int so it lands on whole
		// pixels.
		hwaylane.setPosition( (int) (getWidth() / 2f - hwaylane.getWidth() / 2f ), getHeight() - hwaylane.getHeight() - 15 );
		add(hwaylane);

		BitmapFont tratex15 = GraphicsAssets.getFont("tratex1.5");
		LabelStyle mapNameStyle = new LabelStyle(tratex15, Color.WHITE);
		String mapText = Strings.get(map.getName()).toUpperCase();
		Label mapNameLabel = new Label(mapText, mapNameStyle);
		// A Label takes its text's preferred width when constructed, so this centers the actual
		// localized name at y 90.
		mapNameLabel.setPosition( (int) (getWidth() / 2f - mapNameLabel.getWidth() / 2f), 90 );
		add(mapNameLabel);

		Image base2 = new Image( signBase );
		base2.setSize( 420f, 123f );
		// A 420 by 123 inner panel centered at y 220; the labels below are offset from it: the
		// progress caption 40 below, the maps row 25 up, the stars row 76 up, and the bar 5 above
		// its top.
		base2.setPosition( getWidth() / 2f - base2.getWidth() / 2f, 220f);
		add(base2);

		LabelStyle progressStyle = new LabelStyle(tratex, Color.WHITE);
		Label progressLabel = new Label(Strings.get("progress"), progressStyle);
		progressLabel.setPosition( base2.getX(),base2.getY() - 40);
		add(progressLabel);

		Label tilesLabel = new Label(Strings.get("maps"), progressStyle);
		tilesLabel.setPosition(base2.getX() + 10, base2.getY() + 25);
		add(tilesLabel);

		ElectricDisplay tilesUnlockedDisplay = new ElectricDisplay("_ _");
		// Each row puts the unlocked count at x 250, a slash at 330 and the total at 350, 15 below
		// the row label's y.
		tilesUnlockedDisplay.setPosition( 250f, tilesLabel.getY() - 15);
		add(tilesUnlockedDisplay);
		
		Label slash1 = new Label("/", progressStyle);
		slash1.setPosition( 330f, tilesLabel.getY() - 5);
		add(slash1);
		
		ElectricDisplay tilesAvailableDisplay = new ElectricDisplay("_ _");
		tilesAvailableDisplay.setPosition(350f, tilesUnlockedDisplay.getY());
		add(tilesAvailableDisplay);

		Label starsLabel = new Label(Strings.get("stars"), progressStyle);
		starsLabel.setPosition(base2.getX() + 10, base2.getY() + 76);
		add(starsLabel);

		ElectricDisplay starsUnlockedDisplay = new ElectricDisplay("_ _");
		starsUnlockedDisplay.setPosition( 250f, starsLabel.getY() - 15);
		add(starsUnlockedDisplay);
		
		Label slash2 = new Label("/", progressStyle);
		slash2.setPosition( 330f, starsLabel.getY() - 5);
		add(slash2);
		
		ElectricDisplay starsAvailableDisplay = new ElectricDisplay("_ _");
		starsAvailableDisplay.setPosition(350f, starsUnlockedDisplay.getY());
		add(starsAvailableDisplay);
		
		// The blank string's length sets both the bar's background width and the number of cells
		// the bar divides into.
		ElectricDisplay starProgress = new ElectricDisplay("                                                           ");
		starProgress.setPosition(base2.getX(), base2.getY() + base2.getHeight() + 5);
		add(starProgress);

		// Each number is padded to two digits and spaced out to fit the display cells.
		String isUnlocked = String.valueOf(map.getFirstLockedIndex());
		// A count of 7 becomes "_7", then replace("", " ") gives " _ 7 " and trim gives "_ 7"; 12
		// gives "1 2". Counts must stay below 100, because a third digit makes substring throw.
		tilesUnlockedDisplay.setText(("__".substring(isUnlocked.length()) + isUnlocked).replace("", " ").trim());
		
		isUnlocked = String.valueOf(map.getTileCount());
		tilesAvailableDisplay.setText(("__".substring(isUnlocked.length()) + isUnlocked).replace("", " ").trim());

		isUnlocked = String.valueOf(map.getTotalStars());
		starsUnlockedDisplay.setText(("__".substring(isUnlocked.length()) + isUnlocked).replace("", " ").trim());

		isUnlocked = String.valueOf(map.getMaxStars());
		starsAvailableDisplay.setText(("__".substring(isUnlocked.length()) + isUnlocked).replace("", " ").trim());

		// The progress bar fills its width with '|' in proportion to the stars earned.
		int slotCount = (int)("                                                           ".length() * ((float) map.getTotalStars() / map.getMaxStars()));
		
		// slotCount is the blank's length times totalStars / maxStars, truncated: 30 of 40 stars
		// fills three quarters of the cells, rounded down. totalStars must not exceed maxStars, or
		// substring throws; with 0 of 0 stars the ratio is NaN, which casts to 0 and leaves the
		// bar all blank.
		isUnlocked = ("|||||||||||||||||||||||||||||||||||||||||||||||||||||||||||".substring(0, slotCount))
				+ "                                                           ".substring(slotCount, "                                                           ".length());
		
		starProgress.setText(isUnlocked);
	}
}
