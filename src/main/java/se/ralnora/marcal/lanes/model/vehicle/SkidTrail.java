/*
 * Stores up to a fixed number of positions of one wheel and draws the shared texture at each.
 * reset creates the buffer; before that, sample does nothing while owner.active is false, and draw
 * finds count at 0.
 */
package se.ralnora.marcal.lanes.model.vehicle;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import se.ralnora.marcal.lanes.geom.Bounds;

final class SkidTrail {

	private int[][] points;
	private int count;
	private Bounds wheel;
	final SkidMarks owner; 

	SkidTrail(SkidMarks owner, Bounds wheel) {
		this.owner = owner;
		this.count = 0;
		this.wheel = wheel;
	}

	public final void reset(int length) {
		points = new int[length][2];
		count = 0;
	}

	public final void sample() {
		// Checking active first keeps points from being read before reset; once count reaches the
		// buffer length, recording stops.
		if (owner.active && count != points.length) {
			points[count][0] = (int)wheel.getX();
			points[count][1] = (int)wheel.getY();

			// Only keep the sample if the wheel has moved.
			if (count == 0 || (points[count - 1][0] != points[count][0] || points[count - 1][1] != points[count][1])) {
				++count;
			}
		}
	}

	public final void draw(SpriteBatch batch) {
		for (int i = 0; i < count; ++i) {
			batch.draw(owner.texture, points[i][0], points[i][1]);
		}
	}
}
