/*
 * Keeps HighScoreSign current. Each car passed redraws it with the stored record and the session
 * score. A new game first reads the record again for the current world and map, which may have
 * changed.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class HighScoreSignListener implements PropertyChangeListener {
	private final HighScoreSign owner;

	HighScoreSignListener(HighScoreSign owner) {
		this.owner = owner;
	}

	@Override
	public final void propertyChange(PropertyChangeEvent event) {
		if (event.getPropertyName().equals("ev_carpassed")) {
			owner.setScores(owner.highScore, owner.game.getScore());
		} else if (event.getPropertyName().equals("ev_newgame")) {
			owner.highScore = owner.game.getRecords().getScore(owner.game.getWorldIndex(),
					owner.game.getMapIndex());
			owner.setScores(owner.highScore, owner.game.getScore());
		}
	}
}
