package se.ralnora.marcal.lanes;

import se.ralnora.marcal.lanes.model.vehicle.node.BonusListener;
import se.ralnora.marcal.lanes.model.vehicle.node.CountNode.Bonus;

/**
 * Adds the bonus of each counted vehicle to the score.
 */
final class ScoreListener implements BonusListener {
	private final GameSession owner;

	ScoreListener(GameSession owner) {
		this.owner = owner;
	}

	@Override
	public final void onBonus(Bonus bonus, int x, int y) {
		// The position is ignored. GameSession drops bonuses once the level has ended.
		owner.addBonus(bonus.getAmount());
	}
}
