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
		// Slide speed of -4 horizontally and none vertically.
		super(-4, 0);
		
		e(false);
		
		String iconName = SoundManager.getInstance().isSoundOn() ? "soundOnIcon" : "soundOffIcon";
		// The sound icon is picked from the current sound state so it matches on creation.
		soundButton = new MenuButton(GraphicsAssets.getRegion(iconName), null, 0);
		soundButton.a(new SoundToggleListener2(this));
		soundButton.a(0, 0);
		soundButton.c(64, 64);
		
		optionButton = new MenuButton(GraphicsAssets.getRegion("optionIcon"), null, 0);
		optionButton.a(new ThirdOptionClickListener(this));
		// Buttons are placed left to right with 5 units between them, e.g. x of 0, 69 and 138 for
		// 64 wide buttons.
		optionButton.a(soundButton.m() + 5, 0);
		optionButton.c(64, 64);
		
		liButton = new MenuButton(GraphicsAssets.getRegion("iconLiButtons"), null, 0);
		liButton.a(new FourthOptionClickListener(this));
		liButton.a(soundButton.m()*2 + 10, 0);
		liButton.c(64, 64);
		
		liButton.b_();
		optionButton.b_();
		soundButton.b_();
		
		Image pole = new Image(GraphicsAssets.getRegion("signPole90"));
		pole.a(0, soundButton.n() / 2 - pole.n() / 2);
		// The pole spans all three buttons plus their 10 units of gaps and 10 more.
		pole.d(soundButton.m()*3 + 20);
		e(pole);
		
		// The pole is added first so it is drawn behind the buttons.
		e(soundButton);
		e(optionButton);
		e(liButton);

		c(liButton.k() + liButton.m(), optionButton.n());
		
		// The target lies fully past the left edge by its own width plus 10.
		setTarget((int) -(m() + 10), 0);
	}
	
	public void setListener(IndexListener listener) {
		this.listener = listener;
	}
	
}
