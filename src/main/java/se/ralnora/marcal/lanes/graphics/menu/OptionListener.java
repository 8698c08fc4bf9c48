/*
 * Maps options-menu indexes to actions. 1 and 2 turn sound on and off, 3 opens the pause menu and
 * stops the session, and 4 shows or hides the vehicle panel and saves that choice. A click plays
 * after every index, including unknown ones.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import se.ralnora.marcal.lanes.GameSession;
import se.ralnora.marcal.lanes.b.SoundManager;

final class OptionListener implements IndexListener {
	private final GameOverlay owner;
	private final GameSession game;

	OptionListener(GameOverlay owner, GameSession game) {
		this.owner = owner;
		this.game = game;
	}

	@Override
	public final void optionClicked(int option) {
		switch (option) {
		case 1:
			SoundManager.getInstance().setSoundOn(true);
			break;
		case 2:
			SoundManager.getInstance().setSoundOn(false);
			break;
		case 3:
			owner.showPauseMenu();
			owner.game.setRunning(false);
			break;
		case 4:
			// removeActor returns true only when the panel was attached, which is how this tells
			// hiding from showing.
			if (owner.boardLayer.removeActor(owner.panel)) {
				game.getRecords().setButtonsDisabled(true);
			} else {
				// The panel is reset before it is added back, so it slides in again.
				owner.panel.reset();
				owner.boardLayer.addActor(owner.panel);
				game.getRecords().setButtonsDisabled(false);
			}
			break;
		default:
			break;
		}
		SoundManager.click.playRandom();
	}
}
