package se.ralnora.marcal.lanes.geom;

/**
 * Distances and headings between points, with y growing downward as in a.Vehicle.
 */
public final class Geometry {

	public static float distance(float x1, float y1, float x2, float y2) {
		final float dx = x2 - x1;
		final float dy = y2 - y1;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * The heading from (x1, y1) to (x2, y2), the one a.Vehicle steers by: 0 to the right,
	 * PI/2 up on screen, in the range [-PI/2, 3PI/2).
	 */
	public static float angle(float x1, float y1, float x2, float y2) {
		float result;
		float dx = (x1 - x2);
		float dy = (y2 - y1);
		// Equal points also land here and give PI/2.
		if (dx == 0) {
			if (dy > 0) {
				result = -0.5f * (float) Math.PI;
			} else {
				result = 0.5f * (float) Math.PI;
			}
		} else {
			// Example: (0, 0) to (10, -10), up and right on screen, gives atan(1) = PI/4.
			result = (float) Math.atan(dy / dx);
			// atan covers half the circle; points to the left are shifted by PI.
			if (x2 <= x1) {
				result += Math.PI;
			}
		}
		return result;
	}

	/**
	 * The same heading as angle.
	 */
	public static float angleBetween(float x1, float y1, float x2, float y2) {
		return angle(x1, y1, x2, y2);
	}
}
