/*
 * Handles the success board's menu button: plays a click and calls toggle(), which in the WON
 * state saves the score and fires "menu".
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import se.ralnora.marcal.lanes.b.SoundManager;

final class SuccessMenuListener extends ClickListener {
	private final GameOverlay owner;

	SuccessMenuListener(GameOverlay owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x,
			float y) {
		SoundManager.click.playRandom();
		owner.toggle();
	}
}
