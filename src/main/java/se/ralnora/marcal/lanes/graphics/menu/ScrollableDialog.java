package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import se.ralnora.marcal.lanes.graphics.GraphicsAssets;

/**
 * Sign-backed scrollable dialog with an optional single action button above the content.
 */
public class ScrollableDialog extends Table {

	ActionListener listener;
	
	private Group content;
	private ScrollPane scrollPane;

	public ScrollableDialog(int width, int height, boolean useButton, String buttonText) {
		c(width, height);

		NinePatchDrawable BG = new NinePatchDrawable(new NinePatch(
				GraphicsAssets.getRegion("signBase"), 13, 13, 13, 13));

		if (useButton) {
			MenuButton button = new MenuButton(null, buttonText, 1);
			button.c(500f, 90);
			button.a(new ScrollableDialogClickListener(this));
	
			// The button is sized to 70% of the dialog width.
			e(button).h().g()
					.a( width * 0.7f )
					.b( button.n() );
	
			S();
		}

		Table textTable = new Table();
		textTable.a(BG);
		textTable.c(width, height);
		e(textTable).f().b().j()
				.a( m() );

		Table contentTable = new Table();
		contentTable.ah();
		contentTable.e(false);

		scrollPane = new ScrollPane(contentTable);
		scrollPane.ab();
		textTable.e(scrollPane).f().b().j()
				.a( m() );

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

	public final void setListener(ActionListener listener) {
		this.listener = listener;
	}
}
