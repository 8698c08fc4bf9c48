/*
 * Listens to the session for the game-over event, resets the overlay's timer, and shows the
 * success board when the event's new value is true, otherwise the game-over board.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class GameOverListener implements PropertyChangeListener {
	private final GameOverlay owner;

	GameOverListener(GameOverlay owner) {
		this.owner = owner;
	}

	@Override
	public final void propertyChange(PropertyChangeEvent event) {
		if (event.getPropertyName().equals("ev_gameover")) {
			owner.setDimVisible(true);

			owner.timer = 0;
			if ((Boolean) event.getNewValue()) {
				owner.showGameSuccess();
			} else {
				owner.showGameOver();
			}

		}
	}
}
