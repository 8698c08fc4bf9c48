package se.ralnora.marcal.lanes.graphics.menu;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Updates the level sign from game events.
 */
final class CarsSignListener implements PropertyChangeListener {
	private final LevelResultSign owner;

	CarsSignListener(LevelResultSign owner) {
		this.owner = owner;
	}

	@Override
	public final void propertyChange(PropertyChangeEvent event) {
		if (event.getPropertyName().equals("ev_carpassed")) {
			// The star count comes from game.getStars(). The thresholds are picked from the stars
			// shown before this update.
			owner.updateDisplay(owner.game.getScore(),
					owner.game.getThreshold(owner.stars + 1),
					owner.game.getStars(),
					owner.game.getThreshold(owner.stars + 2));
		} else if (event.getPropertyName().equals(
				"ev_newgame")) {
			owner.updateDisplay(0, owner.game.getThreshold(1),
					0, owner.game.getThreshold(1));
		}

	}
}
