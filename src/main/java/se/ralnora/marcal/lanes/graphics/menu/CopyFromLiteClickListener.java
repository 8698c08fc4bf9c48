/*
 * A click listener that opens the menu's copy-from-lite dialog directly; no click sound is played
 * first.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CopyFromLiteClickListener extends ClickListener {

	final MenuStage menu;

	
	CopyFromLiteClickListener(MenuStage menu) {
		this.menu = menu;
		
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		menu.showCopyFromLiteDialog();
	}

}
