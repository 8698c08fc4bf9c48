package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import se.ralnora.marcal.lanes.Strings;

/**
 * Reacts to "menu" and "wdone" property changes; the trailing game calls run for every property
 * name.
 */
final class StateChangeListener implements PropertyChangeListener {

	final MenuStage menu;

	StateChangeListener(MenuStage menu) {
		this.menu = menu;
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {

		if (evt.getPropertyName().equals("menu")) {
			menu.showMainMenu();
		}
		else if (evt.getPropertyName().equals("wdone")) {
			menu.showWorld(menu.game.k());
			
			// The full screen image with an empty click listener blocks input until the message is
			// closed.
			Image background = new Image();
			background.c(720, 1200);
			background.a(new ClickListener());
			menu.rootTable.e(background);
			
			MessagePanel message = new MessagePanel(Strings.get("msgDone"));
			MessageBoard board = new MessageBoard(message);
			board.a(-message.m(), 300);
			menu.rootTable.e(board);
			
			message.setListener(new DoneCallback(this, background, board));
		}
		
		// These calls run after any branch, including for unknown property names.
		menu.game.r();
		menu.game.c(2);
		menu.game.g();
	}

}
