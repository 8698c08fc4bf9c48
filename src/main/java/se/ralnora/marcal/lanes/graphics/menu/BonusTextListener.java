/*
 * Turns bonus events into score popups on the owning backdrop; once the game is over, no popup is
 * shown.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import se.ralnora.marcal.lanes.model.vehicle.node.BonusListener;
import se.ralnora.marcal.lanes.model.vehicle.node.CountNode.Bonus;

final class BonusTextListener implements BonusListener {
	final LevelBackdrop owner;

	BonusTextListener(LevelBackdrop backdrop) {
		owner = backdrop;
	}

	@Override
	public final void onBonus(Bonus bonus, int x, int y) {
		if (!owner.game.isGameOver()) {
			// A bonus of 50 with message Combo becomes "+50 Combo", and a null message gives just
			// "+50".
			String text = new StringBuilder("+").append(bonus.getAmount())
					.append(bonus.getMessage() != null ? " "
							+ bonus.getMessage() : "").toString();
			owner.scorePopups.show(x, y, text);
		}
	}
}
