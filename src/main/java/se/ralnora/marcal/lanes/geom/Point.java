package se.ralnora.marcal.lanes.geom;

/**
 * A single point: a polyline of one zero-length segment.
 */
public final class Point extends Polyline {

	/**
	 * The one segment has equal ends, which Intersector tests for containment.
	 */
	public Point(int x, int y) {
		setSegments(new Segment[] { new Segment(x, y, x, y) });
	}
}
