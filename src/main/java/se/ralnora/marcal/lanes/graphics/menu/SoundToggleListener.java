/*
 * A click listener for the sound checkbox button. It flips the sound setting and swaps the button
 * icon to match the new state.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import se.ralnora.marcal.lanes.b.SoundManager;
import se.ralnora.marcal.lanes.graphics.GraphicsAssets;

final class SoundToggleListener extends ClickListener {

	final MenuStage menu;
	private final MenuButton button;
	
	SoundToggleListener(MenuStage menu, MenuButton button) {
		this.menu = menu;
		this.button = button;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		// The branch reads the state before the toggle: on shows an empty checkbox, and off shows
		// a filled one.
		if (SoundManager.getInstance().isSoundOn())
			button.setIcon(GraphicsAssets.getRegion("checkbox"));
		else {
			// The click sound is requested only on the off-to-on path, before setSoundOn changes
			// the state.
			SoundManager.click.playRandom();
			button.setIcon(GraphicsAssets.getRegion("checkboxfilled"));
		}
			
		// Toggling comes last, so both branches above see the old state.
		SoundManager.getInstance().setSoundOn(!SoundManager.getInstance().isSoundOn());
	}

}
