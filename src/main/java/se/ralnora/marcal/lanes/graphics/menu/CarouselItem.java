/*
 * Holds a carousel item's wrapper group and its starting position, truncated to ints, around which
 * MenuCarousel re-centers the scaled group.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.Group;

final class CarouselItem {

	final MenuCarousel owner;
	Group group;
	int baseX;
	int baseY;

	public CarouselItem(MenuCarousel owner, Group group) {
		this.owner = owner;
		this.group = group;

		baseX = (int) group.getX();
		baseY = (int) group.getY();
	}
}
