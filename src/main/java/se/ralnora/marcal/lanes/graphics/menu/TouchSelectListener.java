/*
 * On touch down, passes the touch position, truncated to integers, to the session counters'
 * selectAt. It returns false, so this listener does not track the rest of the touch.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class TouchSelectListener extends ClickListener {
	final LevelBackdrop owner;

	TouchSelectListener(LevelBackdrop backdrop) {
		owner = backdrop;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		owner.game.getCounters().selectAt((int) x, (int) y);
		return false;
	}
}
