/*
 * Handles the pause board's restart button: saves the score, loads the current world, map and mode
 * again, clears the board, then rebuilds the backdrop after the load.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import se.ralnora.marcal.lanes.b.SoundManager;

final class RestartListener extends ClickListener {
	private final GameOverlay owner;

	RestartListener(GameOverlay owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x,
			float y) {
		SoundManager.click.playRandom();
		owner.game.saveScore();
		owner.game.loadGame(owner.game.getWorldIndex(),
				owner.game.getMapIndex(), owner.game.getMode());

		owner.resume();
		owner.rebuildBackground();
	}

}
