/*
 * A click listener bound to one world index. It plays a click sound, shows that world, and stores
 * the level select panel's horizontal scroll percent in the menu's scrollY.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import se.ralnora.marcal.lanes.b.SoundManager;

final class WorldClickListener extends ClickListener {

	final MenuStage menu;
	private final int worldIndex;
	
	WorldClickListener(MenuStage menu, int worldIndex) {
		this.menu = menu;
		this.worldIndex = worldIndex;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.click.playRandom();
		
		menu.showWorld(worldIndex);
		// This is read after showWorld, so it captures the scroll value at that point.
		menu.scrollY = menu.levelSelectPanel.getScrollPercentX();
	}

}
