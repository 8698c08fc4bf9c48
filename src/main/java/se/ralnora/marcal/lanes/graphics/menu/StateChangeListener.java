/*
 * A property change listener that reacts to game events for the menu. "menu" shows the main menu.
 * "wdone" shows the current world and places a blocking overlay and a completion message on the
 * root table. For any property name, matched or not, it then saves the score, notifies menu state
 * 2 and enters the world view.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import se.ralnora.marcal.lanes.Strings;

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
			menu.showWorld(menu.game.getWorldIndex());
			
			Image background = new Image();
			background.setSize(720, 1200);
			background.addListener(new ClickListener());
			menu.rootTable.add(background);
			
			MessagePanel message = new MessagePanel(Strings.get("msgDone"));
			MessageBoard board = new MessageBoard(message);
			board.setPosition(-message.getWidth(), 300);
			menu.rootTable.add(board);
			
			// DoneCallback removes the overlay and the board from the root table when the
			// message's button is pressed.
			message.setListener(new DoneCallback(this, background, board));
		}
		
		// These three calls run after either branch and also for unmatched property names.
		menu.game.saveScore();
		menu.game.notifyMenuState(2);
		menu.game.enterWorldView();
	}

}
