/*
 * Builds a sign-backed dialog of the given size whose body scrolls a content group vertically.
 * When useButton is true, a first row holds a single button, and its click listener forwards to
 * the ActionListener set with setListener. addContent keeps the content group tall enough for
 * everything added, and every layout pass jumps the scroll to percent 1.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import se.ralnora.marcal.lanes.graphics.GraphicsAssets;

public class ScrollableDialog extends Table {

	ActionListener listener;
	
	private Group content;
	private ScrollPane scrollPane;

	public ScrollableDialog(int width, int height, boolean useButton, String buttonText) {
		setSize(width, height);

		NinePatchDrawable background = new NinePatchDrawable(new NinePatch(
				GraphicsAssets.getRegion("signBase"), 13, 13, 13, 13));

		if (useButton) {
			MenuButton button = new MenuButton(null, buttonText, 1);
			// The cell width overrides the 500 set here: a 600-wide dialog lays the button out 420
			// wide, while the 90 height sets the row height.
			button.setSize(500f, 90);
			button.addListener(new ScrollableDialogClickListener(this));
	
			add(button).bottom().left()
					.width( width * 0.7f )
					.height( button.getHeight() );
	
			row();
		}

		Table textTable = new Table();
		textTable.setBackground(background);
		textTable.setSize(width, height);
		add(textTable).top().fill().expand()
				.width( getWidth() );

		Table contentTable = new Table();
		contentTable.setFillParent(true);
		contentTable.setLayoutEnabled(false);

		scrollPane = new ScrollPane(contentTable);
		// Only vertical scrolling is enabled; content wider than the dialog is not scrollable
		// sideways.
		scrollPane.setScrollingDisabled(true, false);
		textTable.add(scrollPane).top().fill().expand()
				.width( getWidth() );

		content = new Group();
		contentTable.add(content);
		scrollPane.layout();
		scrollPane.layout();
		scrollPane.validate();

		contentTable.clip();
	}

	public final void addContent(Actor actor) {
		content.addActor(actor);
		// Height only grows, to the highest y plus height of any added actor, and that sets the
		// scrollable range.
		if (actor.getY() + actor.getHeight() > content.getHeight())
			content.setHeight(actor.getY() + actor.getHeight());
	}

	@Override
	public final void layout() {
		super.layout();
		// Percent 1 is reapplied on every layout, and updateVisualScroll jumps there without
		// easing.
		scrollPane.setScrollPercentY(1f);
		scrollPane.updateVisualScroll();
	}

	public final void setListener(ActionListener listener) {
		this.listener = listener;
	}
}
