/*
 * A carousel listener that fades the menu backdrop in when scrolling starts. On selection of a
 * world index, it loads the background of a random level in that world.
 */
package se.ralnora.marcal.lanes.graphics.menu;

final class MenuCarouselListener implements CarouselListener {
	
	final MenuStage menu;
	
	MenuCarouselListener(MenuStage menu) {
		this.menu = menu;
	}
	
	@Override
	public void onScrollStarted() {
		menu.backdrop.fadeIn();
	}
	
	@Override
	public void onItemSelected(int index) {
		// Math.random is below 1, so the index is 0 to tile count minus 1.
		int level = (int)(Math.random() * menu.game.getRecords().getMap(index).getTileCount());
		menu.backdrop.loadBackground(menu.game.getLevelTitle(index, level));
	}

}
