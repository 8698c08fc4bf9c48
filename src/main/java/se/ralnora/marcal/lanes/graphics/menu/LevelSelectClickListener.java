/*
 * A click listener that plays a random click sound and then asks the menu to show the level select
 * view.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import se.ralnora.marcal.lanes.b.SoundManager;

final class LevelSelectClickListener extends ClickListener {

	final MenuStage menu;
	
	LevelSelectClickListener(MenuStage menu) {
		this.menu = menu;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.click.playRandom();
		
		menu.showLevelSelect();
	}

}
