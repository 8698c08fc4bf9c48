/*
 * An action callback that runs the menu's back handling when its action fires.
 */
package se.ralnora.marcal.lanes.graphics.menu;

final class ReturnCallback implements ActionListener {

	final MenuStage menu;
	
	ReturnCallback(MenuStage menu) {
		this.menu = menu;
	}
	
	@Override
	public void onAction() {
		menu.handleBack();
	}

}
