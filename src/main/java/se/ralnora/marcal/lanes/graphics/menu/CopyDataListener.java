/*
 * Click handler for the copy button of the full version dialog: while the button is enabled, a
 * click requests a save, shows a done label and disables the button.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import se.ralnora.marcal.lanes.Strings;

final class CopyDataListener extends ClickListener
{

	final MenuStage menu;
	private final MenuButton copyButton;

	CopyDataListener(final MenuStage menu, final MenuButton copyButton)
	{
		this.menu = menu;
		this.copyButton = copyButton;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y)
    {
        // A disabled button ignores clicks, so each dialog sends at most one save request.
        if (this.copyButton.isEnabled())
        {
            this.menu.game.requestSavePublic();
            this.copyButton
                    .setLabelText(Strings.get("copyDataDone"));
            this.copyButton.setEnabled(false);
        }

    }

}
