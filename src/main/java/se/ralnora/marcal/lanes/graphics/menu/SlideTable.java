/*
 * A table that slides itself by a target offset at a fixed speed per axis, each axis finishing on
 * its own. act moves each unfinished axis by speed times 60 times delta, snaps to the exact target
 * once the distance travelled reaches the target's magnitude, and marks that axis done; isFinished
 * needs both axes done. reset moves back by the distance travelled so far.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

public abstract class SlideTable extends Table {


	private float currentY;
	private float currentX;

	private float targetY = 0;
	private float targetX = 0;
	private float speedY;
	private float speedX;

	private boolean doneY;
	private boolean doneX;

	public SlideTable(int speedX, int speedY) {

		setSpeed(speedX, speedY);
	}

	public final boolean isFinished() {
		return doneX && doneY;
	}

	public final int getEndY() {
		return (int)(getY() + targetY);
	}

	public final void setTarget(int targetX, int targetY) {
		this.targetX = targetX;
		this.targetY = targetY;

		doneX = false;
		doneY = false;
	}

	public final void setSpeed(int speedX, int speedY) {

		this.speedX = speedX;
		this.speedY = speedY;
	}

	@Override
	public void reset() {
		moveBy(-currentX, -currentY);
		currentX = currentY = 0;

		doneY = false;
		doneX = false;
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		float adjustment = 60f * delta;

		if (!doneY)
		{
			currentY += speedY * adjustment;
			moveBy( 0f, speedY * adjustment);

			// The speed's sign must match the target's. With speed 5 and target 12 at 60 fps, the
			// axis moves 5, 10, 15, then steps back 3 to end at 12.
			if( Math.abs(currentY) >= Math.abs(targetY)) {
				moveBy( 0f, targetY - currentY);
				currentY = targetY;
				doneY = true;
			}
		}
		if (!doneX)
		{
			currentX += speedX * adjustment;
			moveBy( speedX * adjustment, 0f);

			if( Math.abs(currentX) >= Math.abs(targetX)) {
				moveBy( targetX - currentX, 0f);
				currentX = targetX;
				doneX = true;
			}
		}
	}
}
