/*
 * Plays a random click sound on each click of a ScrollableDialog's button, then calls the dialog's
 * ActionListener onAction if one is set at click time.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import se.ralnora.marcal.lanes.b.SoundManager;

final class ScrollableDialogClickListener extends ClickListener {

	final ScrollableDialog owner;

	ScrollableDialogClickListener(ScrollableDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.click.playRandom();

		if (owner.listener != null)
			owner.listener.onAction();
	}
}
