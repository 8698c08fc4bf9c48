/*
 * An action callback that closes the completion message. It removes the blocking overlay image and
 * the message board from the menu's root table, reaching the menu through its listener.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class DoneCallback implements ActionListener {

	final StateChangeListener listener;
	
	private final Image overlay;
	private final MessageBoard board;
	
	DoneCallback(StateChangeListener listener,
			Image overlay, MessageBoard board) {
		this.listener = listener;
		this.overlay = overlay;
		this.board = board;
	}
	
	@Override
	public void onAction() {
		listener.menu.rootTable.removeActor(overlay);
		listener.menu.rootTable.removeActor(board);
	}

}
