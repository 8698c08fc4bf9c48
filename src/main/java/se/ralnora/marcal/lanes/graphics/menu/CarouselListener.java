/*
 * MenuCarousel fires these when a drag or fling starts and when it settles on an item.
 */
package se.ralnora.marcal.lanes.graphics.menu;

public interface CarouselListener {
	
	void onScrollStarted();
	
	void onItemSelected(int itemIndex);
}
