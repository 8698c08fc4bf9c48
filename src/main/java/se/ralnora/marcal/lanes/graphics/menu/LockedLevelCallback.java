/*
 * An action callback that dismisses the locked-level message. It removes the overlay image and the
 * message board from the menu's overlay table, the table LockedLevelListener added them to.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class LockedLevelCallback implements ActionListener {

	final LockedLevelListener listener;
	
	private final Image overlay;
	private final MessageBoard board;
	
	LockedLevelCallback(LockedLevelListener listener,
			Image overlay, MessageBoard board) {
		this.listener = listener;
		this.overlay = overlay;
		this.board = board;
	}
	
	@Override
	public void onAction() {
		listener.menu.overlayTable.removeActor(overlay);
		listener.menu.overlayTable.removeActor(board);
	}

}
