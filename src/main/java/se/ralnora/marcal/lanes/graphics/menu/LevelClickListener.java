/*
 * A click listener bound to one world and level index pair at construction. On click it passes
 * both to the menu's mode chooser, without a click sound.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LevelClickListener extends ClickListener {
	
	final MenuStage menu;
	
	private final int worldIndex;
	private final int levelIndex;
	
	LevelClickListener(MenuStage menu, int worldIndex, int levelIndex) {
		this.menu = menu;
		this.worldIndex = worldIndex;
		this.levelIndex = levelIndex;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		menu.showModeChooser(worldIndex, levelIndex);
	}
	
}
