/*
 * Handles the pause board's continue button: plays a click, sets the session running again, then
 * has the overlay clear its board and send the sign back.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import se.ralnora.marcal.lanes.b.SoundManager;

/**
 * Unpauses the game and hides the overlay.
 */
final class ContinueListener extends ClickListener {
	private final GameOverlay owner;

	ContinueListener(GameOverlay owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x,
			float y) {
		SoundManager.click.playRandom();
		owner.game.setRunning(true);
		owner.resume();
	}
}
