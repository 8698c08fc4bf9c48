/*
 * A click listener for a level button that can be locked. After a click sound, it starts the level
 * with a third argument of 1 when the button is enabled; otherwise it shows a not-unlocked message
 * on the overlay table.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import se.ralnora.marcal.lanes.Strings;
import se.ralnora.marcal.lanes.b.SoundManager;

final class LockedLevelListener extends ClickListener {
	
	final MenuStage menu;
	
	private final MenuButton button;
	private final int worldIndex;
	private final int levelIndex;
	
	LockedLevelListener(MenuStage menu, MenuButton button, int worldIndex, int levelIndex) {
		this.menu = menu;
		this.button = button;
		this.worldIndex = worldIndex;
		this.levelIndex = levelIndex;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.click.playRandom();
		
		if (button.isEnabled()) {
			menu.startLevel(worldIndex, levelIndex, 1);
		}
		else {
			Image background = new Image();
			background.setSize(720, 1200);
			// The image is 720 by 1200, and its empty ClickListener lets it take clicks that would
			// otherwise reach the actors beneath it.
			background.addListener(new ClickListener());
			menu.overlayTable.add(background);
			
			MessagePanel message = new MessagePanel(Strings.get("msgScoreNotUnlocked"));
			MessageBoard board = new MessageBoard(message);
			// The board starts one panel width left of the origin; MessageBoard sets where it
			// slides to.
			board.setPosition(-message.getWidth(), 300);
			menu.overlayTable.add(board);
			
			// The callback holds both the overlay and the board, so pressing the message's button
			// removes them together.
			message.setListener(new LockedLevelCallback(this, background, board));
		}
	}
	
}
