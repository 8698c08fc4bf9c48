/*
 * A click listener that plays a random click sound and then runs the menu's back handling, with
 * the sound requested before handleBack.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import se.ralnora.marcal.lanes.b.SoundManager;

final class BackClickListener extends ClickListener {

	final MenuStage menu;
	
	BackClickListener(MenuStage menu) {
		this.menu = menu;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.click.playRandom();
		
		menu.handleBack();
	}

}
