package se.ralnora.marcal.lanes.geom;

/**
 * A shape made of segments that are kept, not copied, and moved in place.
 */
public class Polyline implements Bounds {

	/**
	 * Empty until setSegments is called. getX and getY then give 0.
	 */
	private Segment[] segments = new Segment[0];

	public Polyline() {
	}

	/**
	 * The array is kept as given, so later changes to it show in the shape.
	 */
	public final void setSegments(Segment[] segments) {
		this.segments = segments;
	}

	/**
	 * @return the outline of the shape; by default every segment.
	 */
	public Segment[] getEdges() {
		// Subclasses may narrow the outline. getPoints is final and still gives every segment.
		return segments;
	}

	@Override
	public final Segment[] getPoints() {
		return segments;
	}

	/**
	 * Turns every segment by the heading change about (cx, cy).
	 */
	public final void rotate(float angle, float cx, float cy) {
		for (int i = 0; i < segments.length; i++) {
			segments[i].setPose(angle, cx, cy);
		}
	}

	@Override
	public final void setPose(float angle, float cx, float cy) {
		rotate(angle, cx, cy);
	}

	@Override
	public final void translate(float dx, float dy) {
		for (int i = 0; i < segments.length; i++) {
			segments[i].translate(dx, dy);
		}
	}

	@Override
	public final float getX() {
		return segments.length > 0 ? segments[0].x1 : 0;
	}

	@Override
	public final float getY() {
		return segments.length > 0 ? segments[0].y1 : 0;
	}

	@Override
	public final boolean intersects(Bounds other) {
		// This shape is the outline: the other shape's points are tested against these edges.
		return Intersector.intersects(other, this);
	}
}
