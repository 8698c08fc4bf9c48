/*
 * Builds a 550 by 600 dialog with two rows: cancel and OK buttons side by side, then a sign-backed
 * area that scrolls a content group vertically. Each button has its own click listener, which
 * reads the listener field at click time and forwards to onDecline or onAccept, or does nothing
 * while it is null. Callers add actors through addContent, which keeps the content group tall
 * enough to hold them all.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import se.ralnora.marcal.lanes.graphics.GraphicsAssets;

public final class ConfirmDialog extends Table {

	ConfirmListener listener;
	
	private Group content;
	private ScrollPane scrollPane;

	public ConfirmDialog(String confirmText, String cancelText) {
		setSize(550f, 600f);

		NinePatchDrawable signBackground = new NinePatchDrawable(new NinePatch(
				GraphicsAssets.getRegion("signBase"), 13, 13, 13, 13));

		
		
		MenuButton cancelButton = new MenuButton(null, cancelText, 3);
		cancelButton.setSize(getWidth() / 2f, 90);
		cancelButton.addListener(new DeclineClickListener(this));

		Table buttons = new Table();
		// The button row spans the full 550 width, and each button cell is half of it, 275,
		// matching the getWidth()/2 the buttons were sized to.
		add(buttons).bottom().left().width(550f)
				.height(cancelButton.getHeight());
		buttons.add(cancelButton).bottom().left().width(275f)
				.height(cancelButton.getHeight());
		
		MenuButton okButton = new MenuButton(null, confirmText, 1);
		okButton.setSize(getWidth() / 2f, 90);
		okButton.addListener(new AcceptClickListener(this));
		buttons.add(okButton).bottom().right().width(275f)
				.height(okButton.getHeight());

		row();

		Table textTable = new Table();
		textTable.setBackground(signBackground);
		textTable.setSize(550f, 600f);
		// The sign fills and expands in the second row, so it takes the height left under the
		// 90-high buttons.
		add(textTable).top().fill().expand().width(550f);

		Table contentTable = new Table();
		contentTable.setFillParent(true);
		contentTable.setLayoutEnabled(false);

		scrollPane = new ScrollPane(contentTable);
		// Only vertical scrolling is enabled, so content wider than the sign is not scrollable
		// sideways.
		scrollPane.setScrollingDisabled(true, false);
		textTable.add(scrollPane).top().fill().expand()
				.width(getWidth());

		content = new Group();
		contentTable.add(content);
		scrollPane.layout();
		scrollPane.layout();
		scrollPane.validate();

		contentTable.clip();
	}

	public final void addContent(Actor actor) {
		content.addActor(actor);
		// Height only grows, to the highest top edge seen: an actor at y 400 with height 120
		// raises a 300-high group to 520, while a lower actor leaves it unchanged.
		if (actor.getY() + actor.getHeight() > content.getHeight())
			content.setHeight(actor.getY() + actor.getHeight());
	}

	@Override
	public final void layout() {
		super.layout();
		// Every layout pass sets the scroll to percent 1, and updateVisualScroll jumps there at
		// once instead of easing toward it.
		scrollPane.setScrollPercentY(1f);
		scrollPane.updateVisualScroll();
	}

	public final void setListener(ConfirmListener listener) {
		this.listener = listener;
	}
}
