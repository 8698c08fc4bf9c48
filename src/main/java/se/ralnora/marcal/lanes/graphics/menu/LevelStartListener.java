/*
 * A click listener bound to one world and level index pair. It plays a click sound and then starts
 * that level.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import se.ralnora.marcal.lanes.b.SoundManager;

final class LevelStartListener extends ClickListener {
	
	final MenuStage menu;
	
	private final int worldIndex;
	private final int levelIndex;
	
	LevelStartListener(MenuStage menu, int worldIndex, int levelIndex) {
		this.menu = menu;
		this.worldIndex = worldIndex;
		this.levelIndex = levelIndex;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.click.playRandom();
		
		// The third argument is 0 here, while LockedLevelListener passes 1 for an enabled button.
		menu.startLevel(worldIndex, levelIndex, 0);
	}
	
}
