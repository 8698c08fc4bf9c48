/*
 * Handles the options menu's sound button. It reads the current sound state, shows the icon for
 * the opposite state, and passes 2 (off) or 1 (on) to the menu's listener, which does the actual
 * switch. The icon changes even when no listener is set.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import se.ralnora.marcal.lanes.b.SoundManager;
import se.ralnora.marcal.lanes.graphics.GraphicsAssets;

final class SoundOptionClickListener extends ClickListener {
	private final MainMenu owner;

	SoundOptionClickListener(MainMenu owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x,
			float y) {
		if (SoundManager.getInstance().isSoundOn()) {
			owner.soundButton.setIcon(GraphicsAssets
					.getRegion("soundOffIcon"));
			// 2: turn sound off
			if (owner.listener != null)
				owner.listener.optionClicked(2);

		} else {
			owner.soundButton.setIcon(GraphicsAssets
					.getRegion("soundOnIcon"));
			// 1: turn sound on
			if (owner.listener != null)
				owner.listener.optionClicked(1);
		}
	}
}
