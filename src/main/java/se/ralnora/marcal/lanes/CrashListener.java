package se.ralnora.marcal.lanes;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Ends the level when the vehicle manager reports a crash.
 */
final class CrashListener implements PropertyChangeListener {
	private final GameSession owner;

	CrashListener(GameSession owner) {
		this.owner = owner;
	}

	@Override
	public final void propertyChange(PropertyChangeEvent event) {
		// Other property names are ignored. endGame acts once per level, so later crashes change
		// nothing.
		if (event.getPropertyName().equals("crash")) {
			owner.endGame(false);
		}
	}
}
