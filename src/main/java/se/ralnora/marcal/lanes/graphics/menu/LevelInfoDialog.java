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

/**
 * Dialog that shows a level's number, its map name, and tile and star progress on electric-style
 * displays.
 */
public final class LevelInfoDialog extends Table {

	public LevelInfoDialog(int levelIndex, MapType map) {
		e(false);
		c(460f, 530f);

		NinePatchDrawable signBase = new NinePatchDrawable(new NinePatch(
				GraphicsAssets.getRegion("signBase"), 13, 13, 13, 13));

		Image base = new Image( signBase );
		base.c( m(), n() );
		e( base );

		Image levelSign = new Image(GraphicsAssets.getRegion("exitpointer"));
		float levelSignX = base.k();
		float levelSignY = base.l();
		levelSign.a(levelSignX, levelSignY + base.n());
		e(levelSign);

		// Shows the level index one-based.
		String levelText = "" + (levelIndex + 1);

		BitmapFont tratex = GraphicsAssets.getFont("tratex");
		LabelStyle levelStyle = new LabelStyle(tratex, Color.c);
		Label levelLabel = new Label(levelText, levelStyle);
		levelLabel.a(levelSign.k() + 100f,  levelSign.l() + 16f);
		e(levelLabel);

		Image hwaylane = new Image(GraphicsAssets.getRegion("hwaylanep"));
		hwaylane.a( (int) (m() / 2f - hwaylane.m() / 2f ), n() - hwaylane.n() - 15 );
		e(hwaylane);

		BitmapFont tratex15 = GraphicsAssets.getFont("tratex1.5");
		LabelStyle mapNameStyle = new LabelStyle(tratex15, Color.b);
		String mapText = Strings.get(map.getName()).toUpperCase();
		Label mapNameLabel = new Label(mapText, mapNameStyle);
		mapNameLabel.a( (int) (m() / 2f - mapNameLabel.m() / 2f), 90 );
		e(mapNameLabel);

		Image base2 = new Image( signBase );
		base2.c( 420f, 123f );
		base2.a( m() / 2f - base2.m() / 2f, 220f);
		e(base2);

		LabelStyle progressStyle = new LabelStyle(tratex, Color.b);
		Label progressLabel = new Label(Strings.get("progress"), progressStyle);
		progressLabel.a( base2.k(),base2.l() - 40);
		e(progressLabel);

		Label tilesLabel = new Label(Strings.get("maps"), progressStyle);
		tilesLabel.a(base2.k() + 10, base2.l() + 25);
		e(tilesLabel);

		ElectricDisplay tilesUnlockedDisplay = new ElectricDisplay("_ _");
		tilesUnlockedDisplay.a( 250f, tilesLabel.l() - 15);
		e(tilesUnlockedDisplay);
		
		Label slash1 = new Label("/", progressStyle);
		slash1.a( 330f, tilesLabel.l() - 5);
		e(slash1);
		
		ElectricDisplay tilesAvailableDisplay = new ElectricDisplay("_ _");
		tilesAvailableDisplay.a(350f, tilesUnlockedDisplay.l());
		e(tilesAvailableDisplay);

		Label starsLabel = new Label(Strings.get("stars"), progressStyle);
		starsLabel.a(base2.k() + 10, base2.l() + 76);
		e(starsLabel);

		ElectricDisplay starsUnlockedDisplay = new ElectricDisplay("_ _");
		starsUnlockedDisplay.a( 250f, starsLabel.l() - 15);
		e(starsUnlockedDisplay);
		
		Label slash2 = new Label("/", progressStyle);
		slash2.a( 330f, starsLabel.l() - 5);
		e(slash2);
		
		ElectricDisplay starsAvailableDisplay = new ElectricDisplay("_ _");
		starsAvailableDisplay.a(350f, starsUnlockedDisplay.l());
		e(starsAvailableDisplay);
		
		ElectricDisplay starProgress = new ElectricDisplay("                                                           ");
		starProgress.a(base2.k(), base2.l() + base2.n() + 5);
		e(starProgress);

		// Each number is padded to two digits and spaced out to fit the display cells.
		String isUnlocked = String.valueOf(map.getFirstLockedIndex());
		// Left-pads to two characters and puts a space between characters. For example, "7"
		// becomes "_7", which is shown as "_ 7". Values with three or more digits make substring
		// throw.
		tilesUnlockedDisplay.a(("__".substring(isUnlocked.length()) + isUnlocked).replace("", " ").trim());
		
		isUnlocked = String.valueOf(map.getTileCount());
		tilesAvailableDisplay.a(("__".substring(isUnlocked.length()) + isUnlocked).replace("", " ").trim());

		isUnlocked = String.valueOf(map.getTotalStars());
		starsUnlockedDisplay.a(("__".substring(isUnlocked.length()) + isUnlocked).replace("", " ").trim());

		isUnlocked = String.valueOf(map.getMaxStars());
		starsAvailableDisplay.a(("__".substring(isUnlocked.length()) + isUnlocked).replace("", " ").trim());

		// The progress bar fills its width with '|' in proportion to the stars earned.
		int slotCount = (int)("                                                           ".length() * ((float) map.getTotalStars() / map.getMaxStars()));
		
		isUnlocked = "                                                           ";
		isUnlocked = ("|||||||||||||||||||||||||||||||||||||||||||||||||||||||||||".substring(0, slotCount))
				+ "                                                           ".substring(slotCount, "                                                           ".length());
		
		starProgress.a(isUnlocked);
	}
}
