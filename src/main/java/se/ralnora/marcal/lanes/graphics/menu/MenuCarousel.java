/*
 * A horizontal scroll pane that lays added actors side by side, each in its own wrapper group, and
 * enlarges whichever one the scroll position selects. The selected index is the scroll percentage
 * times the last index, rounded. While the user pans or flings, act keeps updating it and reports
 * the start of movement once; when movement ends, it reports the final index once and snaps the
 * scroll to that item. The selected wrapper grows toward 1.4 scale and the others shrink toward
 * 0.9, each kept centered on its base position.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.ArrayList;
import java.util.List;

public final class MenuCarousel extends ScrollPane {

	private int itemOffset;
	private int selectedIndex;
	private CarouselListener listener;
	private Group itemGroup;
	private List<CarouselItem> items;
	private boolean animating;
	private boolean moving;

	public MenuCarousel() {
		super(new Table());
		this.selectedIndex = 0;
		this.itemGroup = new Group();
		this.items = new ArrayList<CarouselItem>();
		this.animating = true;
		this.moving = false;
		
		Table carouselPane = (Table) getActor();
		carouselPane.setFillParent(true);
		carouselPane.setLayoutEnabled(false);
		
		itemGroup = new Group();
		carouselPane.add(itemGroup);
		
	}

	public final void addItem(Actor actor) {

		// Centers the first item, so the carousel's width must be final before the first addItem:
		// at width 600 a 200-wide actor starts at 200, but at width 0 it would start at -100.
		if (items.size() == 0)
			itemOffset = (int) (getWidth() / 2f - actor.getWidth() / 2f);

		Group itemContainer = new Group();

		itemContainer.addActor(actor);
		itemContainer.setSize(actor.getWidth(), actor.getHeight());
		itemContainer.setX( (float) itemOffset );
		itemContainer.setY( actor.getY() );

		items.add(new CarouselItem(this, itemContainer));
		itemGroup.addActor(itemContainer);

		// Each later item starts where the previous one ended, with no gap between them.
		itemOffset += (int) actor.getWidth();

		// Adds a trailing margin equal to the centering margin so the last item can also scroll to
		// the center. With width 600 and three 200-wide items the group is 1000 wide, and at full
		// scroll the view shows 400 to 1000, centered on the last item.
		itemGroup.setWidth(itemOffset + (int) (getWidth() / 2f - actor.getWidth() / 2f));

		// A z-index at or above the child count puts the selected wrapper on top, so its enlarged
		// size draws over its neighbours.
		items.get(selectedIndex).group.setZIndex(items.size());
	}

	public final void setScrollFraction(float fraction) {
		setScrollPercentX(fraction);
		updateVisualScroll();

		// Fraction 0.5 with five items selects round(0.5 * 4) = 2. This needs at least one item,
		// since get(0) on an empty list throws.
		selectedIndex = Math.round(getScrollPercentX() * (items.size() - 1));

		items.get(selectedIndex).group.setZIndex(items.size());
		animating = true;
	}

	public final int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public final void act(float delta) {
		super.act(delta);

		float adjustment = 60f * delta;
		// With no items there is nothing to select or scale, and the index lookups below would
		// throw.
		if (items.size() == 0)
			return;
		
		if (isPanning() || isFlinging()) {

			selectedIndex = Math.round(getScrollPercentX() * (items.size() - 1));

			items.get(selectedIndex).group.setZIndex(items.size());

			animating = true;
			// The moving flag makes onScrollStarted fire once per gesture rather than on every
			// frame of it.
			if (!moving) {
				if (listener != null)
					listener.onScrollStarted();

				moving = true;
			}
		} else {
			// onItemSelected fires once, on the first frame after panning and flinging stop.
			if (moving) {
				if (listener != null)
					listener.onItemSelected(selectedIndex);

				moving = false;
			}
			// Once scrolling stops, this snaps to the selected item's exact fraction; a single
			// item stays at 0.
			setScrollPercentX(items.size() == 1 ? 0 : 1.0F / (items.size() - 1) * selectedIndex);
		}

		// Grow the selected item and shrink the others, keeping each centered on its base position.
		if (animating) {
			// The flag is cleared here and set again only while some item is still short of its
			// bound, so scaling stops once every item reaches one.
			animating = false;
			for (int i = 0; i < items.size(); i++) {
				CarouselItem item = items.get(i);
				if (i == selectedIndex) {
					// At 0.03 per 60 fps frame, going from 0.9 to 1.4 takes about 17 frames, and
					// the last step can pass 1.4 slightly.
					if (item.group.getScaleX() < 1.4F) {
						item.group.setScale(item.group.getScaleX() + 0.03F * adjustment);
						// The group scales from its bottom-left corner, so it shifts by half the
						// size change: a 200-wide item at 1.4 moves to baseX - 40, keeping its
						// center at baseX + 100.
						item.group.setX(item.baseX + (int) ((item.group.getWidth() - item.group.getWidth() * item.group.getScaleX()) / 2.0F));
						item.group.setY(item.baseY + (int) ((item.group.getHeight() - item.group.getHeight() * item.group.getScaleX()) / 2.0F));
						
						animating = true;
					}
				} else if (item.group.getScaleX() > 0.9F) {
					item.group.setScale(item.group.getScaleX() - 0.03F * adjustment);
					item.group.setX(item.baseX + (int) ((item.group.getWidth() - item.group.getWidth() * item.group.getScaleX()) / 2.0F));
					item.group.setY(item.baseY + (int) ((item.group.getHeight() - item.group.getHeight() * item.group.getScaleX()) / 2.0F));
					
					animating = true;
				}
			}
		}
	}

	public final void setListener(CarouselListener listener) {
		this.listener = listener;
	}
	
}
