/*
 * A sliding strip of three 64-pixel icon buttons laid by hand on a horizontal pole. Each button's
 * click listener receives this menu. The constructor sizes the strip from the buttons, then sets
 * the slide target past its own width to the left.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import se.ralnora.marcal.lanes.b.SoundManager;
import se.ralnora.marcal.lanes.graphics.GraphicsAssets;

/**
 * The main menu slide table
 *
 */
public final class MainMenu extends SlideTable {
	
	IndexListener listener;
	MenuButton soundButton;

	private MenuButton optionButton;
	private MenuButton liButton;
	
	public MainMenu() {
		// Passes an x speed of -4 and a y speed of 0, the same parameters MessageBoard takes from
		// its From directions.
		super(-4, 0);
		
		setLayoutEnabled(false);
		
		// The icon shows the sound state only as it is at construction.
		String iconName = SoundManager.getInstance().isSoundOn() ? "soundOnIcon" : "soundOffIcon";
		soundButton = new MenuButton(GraphicsAssets.getRegion(iconName), null, 0);
		soundButton.addListener(new SoundOptionClickListener(this));
		soundButton.setPosition(0, 0);
		soundButton.setSize(64, 64);
		
		optionButton = new MenuButton(GraphicsAssets.getRegion("optionIcon"), null, 0);
		optionButton.addListener(new ThirdOptionClickListener(this));
		// 64 + 5 puts this button at x 69.
		optionButton.setPosition(soundButton.getWidth() + 5, 0);
		optionButton.setSize(64, 64);
		
		liButton = new MenuButton(GraphicsAssets.getRegion("iconLiButtons"), null, 0);
		liButton.addListener(new FourthOptionClickListener(this));
		// 64 * 2 + 10 puts this button at x 138, 5 pixels after the second.
		liButton.setPosition(soundButton.getWidth()*2 + 10, 0);
		liButton.setSize(64, 64);
		
		liButton.layout();
		optionButton.layout();
		soundButton.layout();
		
		Image pole = new Image(GraphicsAssets.getRegion("signPole90"));
		pole.setPosition(0, soundButton.getHeight() / 2 - pole.getHeight() / 2);
		// The pole is 64 * 3 + 20 = 212 wide.
		pole.setWidth(soundButton.getWidth()*3 + 20);
		add(pole);
		
		add(soundButton);
		add(optionButton);
		add(liButton);

		// The width is 138 + 64 = 202 and the height is 64; both need the sizes set above.
		setSize(liButton.getX() + liButton.getWidth(), optionButton.getHeight());
		
		// The target x is -(202 + 10) = -212, so the strip goes fully to the left of its origin.
		setTarget((int) -(getWidth() + 10), 0);
	}
	
	public void setListener(IndexListener listener) {
		this.listener = listener;
	}
	
}
