/*
 * Handles the success board's next button. It stops all sounds and plays a click. If the world has
 * another map, it saves the score, loads that map, resumes the overlay and then rebuilds the
 * backdrop for the new map; otherwise it fires "wdone" on the overlay.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import se.ralnora.marcal.lanes.b.SoundManager;

final class NextLevelListener extends ClickListener {
	private final GameOverlay owner;

	NextLevelListener(GameOverlay owner) {
		this.owner = owner;
	}

	@Override
	public final void clicked(InputEvent event, float x,
			float y) {
		SoundManager.getInstance().stopAll();
		SoundManager.click.playRandom();
		if (owner.game.getRecords()
				.getMap(owner.game.getWorldIndex())
				.isValidIndex(owner.game.getMapIndex() + 1)) {
			owner.game.saveScore();
			owner.game.loadGame(owner.game.getWorldIndex(),
					owner.game.getMapIndex() + 1, owner.game
							.getMode());
			owner.resume();
			owner.rebuildBackground();
		} else {
			owner.changeSupport.firePropertyChange("wdone",
					0, 1);
		}
	}

}
