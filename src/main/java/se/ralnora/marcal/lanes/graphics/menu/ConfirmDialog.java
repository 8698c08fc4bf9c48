package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import se.ralnora.marcal.lanes.graphics.GraphicsAssets;

/**
 * Sign-backed dialog with scrollable content above a cancel button and a confirm button.
 */
public final class ConfirmDialog extends Table {

	ConfirmListener listener;
	
	private Group content;
	private ScrollPane scrollPane;

	public ConfirmDialog(String confirmText, String cancelText) {
		c(550f, 600f);

		NinePatchDrawable text1Sign = new NinePatchDrawable(new NinePatch(
				GraphicsAssets.getRegion("signBase"), 13, 13, 13, 13));

		
		
		MenuButton cancelButton = new MenuButton(null, cancelText, 3);
		cancelButton.c(m() / 2f, 90);
		cancelButton.a(new DeclineClickListener(this));

		Table buttons = new Table();
		e(buttons).h().g().a(550f)
				.b(cancelButton.n());
		buttons.e(cancelButton).h().g().a(275f)
				.b(cancelButton.n());
		
		MenuButton okButton = new MenuButton(null, confirmText, 1);
		okButton.c(m() / 2f, 90);
		okButton.a(new AcceptClickListener(this));
		buttons.e(okButton).h().i().a(275f)
				.b(okButton.n());

		// Ends the button row, so the text sign is laid out on the next row.
		S();

		Table textTable = new Table();
		textTable.a(text1Sign);
		textTable.c(550f, 600f);
		e(textTable).f().b().j().a(550f);

		Table contentTable = new Table();
		contentTable.ah();
		contentTable.e(false);

		scrollPane = new ScrollPane(contentTable);
		scrollPane.ab();
		textTable.e(scrollPane).f().b().j()
				.a(m());

		content = new Group();
		contentTable.e(content);
		scrollPane.b_();
		scrollPane.b_();
		scrollPane.c_();

		contentTable.U();
	}

	/**
	 * Grows the content group's height to cover the actor's top edge, so the scroll range includes
	 * it.
	 */
	public final void addContent(Actor actor) {
		content.c(actor);
		if (actor.l() + actor.n() > content.n())
			content.e(actor.l() + actor.n());
	}

	@Override
	public final void b_() {
		super.b_();
		scrollPane.l(1f);
		scrollPane.X();
	}

	public final void setListener(ConfirmListener listener) {
		this.listener = listener;
	}
}
