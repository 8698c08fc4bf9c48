package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import se.ralnora.marcal.lanes.b.SoundManager;

/**
 * Plays the click sound and then opens the info dialog.
 */
final class HelpClickListener extends ClickListener {

	final MenuStage menu;
	
	HelpClickListener(MenuStage menu) {
		this.menu = menu;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Every click plays the sound first and then opens the info dialog.
		SoundManager.click.playRandom();
		
		menu.showInfoDialog();
	}

}
