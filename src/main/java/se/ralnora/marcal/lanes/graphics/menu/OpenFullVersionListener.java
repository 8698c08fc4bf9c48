/*
 * Click handler that asks the game session to open the address stored under the fullVersionPage
 * string key; it keeps no state beyond the menu it was given.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import se.ralnora.marcal.lanes.Strings;

final class OpenFullVersionListener extends ClickListener
{
    final MenuStage menu;

    OpenFullVersionListener(final MenuStage menu)
    {
        this.menu = menu;
    }

    @Override
    public final void clicked(final InputEvent event, final float x, final float y)
    {
        menu.game
                .requestOpenUrl(Strings.get("fullVersionPage"));
    }
}
