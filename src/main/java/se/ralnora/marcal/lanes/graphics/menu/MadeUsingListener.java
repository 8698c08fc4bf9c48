/*
 * When its button is clicked, opens the URL stored under the madeUsing string key through the
 * about dialog's session.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import se.ralnora.marcal.lanes.Strings;

final class MadeUsingListener extends ClickListener {
	final AboutDialog owner;

	MadeUsingListener(AboutDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		owner.navigator.requestOpenUrl(Strings.get("madeUsing"));
	}
}
