/*
 * Handles the answers of the confirmation dialog built in MenuStage.showCopyFromLiteDialog: both
 * answers close it, and yes also requests a load.
 */
package se.ralnora.marcal.lanes.graphics.menu;

final class ConfirmationCallbackImpl implements ConfirmListener
{

    final MenuStage menu;

    ConfirmationCallbackImpl(final MenuStage menu)
    {
        this.menu = menu;
    }

    @Override
    public final void onAccept()
    {
        this.menu.handleBack();
        this.menu.game.requestLoadPublic();
        // force re-creation of level select menu
        for (int i = 0; i < this.menu.pageTables.length; i++)
        {
            this.menu.pageTables[i] = null;
        }
        this.menu.levelSelectTable = null;

    }

    @Override
    public final void onDecline()
    {
        this.menu.handleBack();
    }
}
