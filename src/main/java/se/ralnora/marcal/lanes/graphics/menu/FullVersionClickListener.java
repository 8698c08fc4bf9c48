/*
 * A click listener that opens the menu's full version dialog directly; no click sound is played
 * first.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class FullVersionClickListener extends ClickListener {

	final MenuStage menu;
	
	FullVersionClickListener(MenuStage menu) {
		this.menu = menu;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		menu.showFullVersionDialog();
	}

}
