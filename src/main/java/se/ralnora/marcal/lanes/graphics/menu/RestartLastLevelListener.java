/*
 * Click handler for the continue button: it plays a click sound, clears the menu cache, restarts
 * the last level and switches to the game view.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import se.ralnora.marcal.lanes.b.SoundManager;

final class RestartLastLevelListener extends ClickListener
{

    final MenuStage menu;

    RestartLastLevelListener(final MenuStage menu)
    {
        this.menu = menu;
    }

    @Override
    public final void clicked(final InputEvent event, final float x, final float y)
    {
        SoundManager.click.playRandom();
        // Same order as MenuStage.startLevel, with the cache cleared before the level restarts.
        this.menu.clearCache();
        this.menu.game.restartLastLevel();
        this.menu.showGameScreen();
    }
}
