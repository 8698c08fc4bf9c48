/*
 * Reports option 3 to the owning MainMenu's IndexListener on each click, if one is set; it plays
 * no click sound.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ThirdOptionClickListener extends ClickListener {

	final MainMenu owner;

	ThirdOptionClickListener(MainMenu owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (owner.listener != null)
			owner.listener.optionClicked(3);
	}
}
