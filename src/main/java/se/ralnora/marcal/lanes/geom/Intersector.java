package se.ralnora.marcal.lanes.geom;

import com.badlogic.gdx.math.ConvexHull;
import com.badlogic.gdx.utils.FloatArray;

/**
 * Collision tests between shapes. Segments that cross or touch intersect, and a point (a
 * zero-length segment) inside the convex outline of the other shape intersects.
 */
public final class Intersector {

	/** Shared scratch objects; the game tests collisions on one thread only. */
	private static final ConvexHull hull = new ConvexHull();
	/**
	 * Refilled on every point test; the hull reuses its returned polygon in the same way.
	 */
	private static final FloatArray corners = new FloatArray();

	/**
	 * @return true if a touches the outline of b or has a point inside it; false for a null a.
	 */
	public static boolean intersects(Bounds a, Polyline b) {
		return a != null && intersects(a.getPoints(), b.getEdges());
	}

	/**
	 * The second array is the outline. Segment.intersects passes its own single segment here.
	 */
	static boolean intersects(Segment[] a, Segment[] outline) {
		boolean points = false;
		for (int i = 0; i < a.length; i++) {
			for (int j = 0; j < outline.length; j++) {
				if (touches(a[i], outline[j])) {
					return true;
				}
			}
			// Only points get the inside test. Any crossing has already returned above.
			points |= a[i].x1 == a[i].x2 && a[i].y1 == a[i].y2;
		}
		if (!points) {
			return false;
		}
		corners.clear();
		for (int j = 0; j < outline.length; j++) {
			// Both ends of every edge go in. The hull keeps only the outer corners.
			corners.add(outline[j].x1, outline[j].y1, outline[j].x2, outline[j].y2);
		}
		// false: the corners are not sorted yet, so the hull sorts them first.
		final FloatArray polygon = hull.computePolygon(corners, false);
		for (int i = 0; i < a.length; i++) {
			if (a[i].x1 == a[i].x2 && a[i].y1 == a[i].y2 && inside(polygon, a[i].x1, a[i].y1)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Orientation test; a zero-length segment is tested as a point on the other, with no division.
	 */
	private static boolean touches(Segment s, Segment t) {
		final int o1 = side(s, t.x1, t.y1);
		final int o2 = side(s, t.x2, t.y2);
		final int o3 = side(t, s.x1, s.y1);
		final int o4 = side(t, s.x2, s.y2);
		// Each segment's ends lie on different sides of the other's line, so they cross.
		if (o1 != o2 && o3 != o4) {
			return true;
		}
		// A zero side puts an end on the other's line, and within checks that it lies between the
		// ends. A point gives zero on every side test.
		return (o1 == 0 && within(s, t.x1, t.y1)) || (o2 == 0 && within(s, t.x2, t.y2))
				|| (o3 == 0 && within(t, s.x1, s.y1)) || (o4 == 0 && within(t, s.x2, s.y2));
	}

	private static int side(Segment s, float x, float y) {
		return com.badlogic.gdx.math.Intersector.pointLineSide(s.x1, s.y1, s.x2, s.y2, x, y);
	}

	/** Whether a point on the line of s lies between its ends. */
	private static boolean within(Segment s, float x, float y) {
		return Math.min(s.x1, s.x2) <= x && x <= Math.max(s.x1, s.x2)
				&& Math.min(s.y1, s.y2) <= y && y <= Math.max(s.y1, s.y2);
	}

	/**
	 * A point is inside a convex polygon if no two edges see it on opposite sides; a polygon
	 * without area contains nothing.
	 */
	private static boolean inside(FloatArray polygon, float x, float y) {
		final float[] p = polygon.items;
		final int n = polygon.size;
		float area = 0;
		boolean left = false, right = false;
		for (int i = 0; i < n; i += 2) {
			// j wraps back to the first vertex. The sum is twice the signed area: corners (0,0),
			// (4,0), (0,4) give 16.
			final int j = (i + 2) % n;
			area += p[i] * p[j + 1] - p[j] * p[i + 1];
			final int side = com.badlogic.gdx.math.Intersector.pointLineSide(p[i], p[i + 1], p[j], p[j + 1], x, y);
			// A point on an edge's line counts on neither side, so boundary points are inside.
			left |= side > 0;
			right |= side < 0;
		}
		return area != 0 && !(left && right);
	}
}
