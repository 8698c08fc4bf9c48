/*
 * Plays a random click sound on each click of the confirm dialog's cancel button, then calls the
 * dialog's listener onDecline if one has been set.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import se.ralnora.marcal.lanes.b.SoundManager;

final class DeclineClickListener extends ClickListener {

	final ConfirmDialog owner;

	DeclineClickListener(ConfirmDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.click.playRandom();

		if (owner.listener != null)
			owner.listener.onDecline();
	}
}
