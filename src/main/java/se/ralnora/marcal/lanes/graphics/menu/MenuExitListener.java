/*
 * Handles the pause board's menu button: plays a click, saves the score and fires "menu" on the
 * overlay, the same steps toggle() takes after a finished game.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import se.ralnora.marcal.lanes.b.SoundManager;

final class MenuExitListener extends ClickListener {
	private final GameOverlay owner;

	MenuExitListener(GameOverlay owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x,
			float y) {
		SoundManager.click.playRandom();
		owner.game.saveScore();
		owner.changeSupport.firePropertyChange("menu",
				0, 1);
	}
}
