package se.ralnora.marcal.lanes.model.vehicle;

import se.ralnora.marcal.lanes.geom.Polyline;
import se.ralnora.marcal.lanes.geom.Segment;

/**
 * Four outer edges plus four zero-length segments that mark inset corner points.
 */
public final class VehicleShape extends Polyline {

	private Segment[] edges;
	private Segment[] corners;

	/**
	 * Constructs a new polyline.
	 * 
	 * @param x
	 *            The left edge of the shape.
	 * @param y
	 *            The top edge of the shape.
	 * @param width
	 *            The width of the shape.
	 * @param height
	 *            The height of the shape.
	 */
	public VehicleShape(final int x, final int y, final int width, final int height) {
		final Segment[] s = new Segment[8];

		s[0] = new Segment(x, y, x + width, y);
		s[1] = new Segment(x + width, y, x + width, y + height);
		s[2] = new Segment(x + width, y + height, x, y + height);
		s[3] = new Segment(x, y + height, x, y);

		// Corners sit 8 in from the ends and 2 in from the sides, so width must be at least 16 and
		// height at least 4 for them to stay inside.
		final int inset1 = 8;
		final int inset2 = 2;
		final int dx = x + inset1;
		final int dy = y + inset2;
		final int dw = width - inset1 * 2;
		final int dh = height - inset2 * 2;

		// Start and end are the same point, so each of these segments is a single point.
		s[4] = new Segment(dx, dy, dx, dy);
		s[5] = new Segment(dx + dw, dy, dx + dw, dy);
		s[6] = new Segment(dx, dy + dh, dx, dy + dh);
		s[7] = new Segment(dx + dw, dy + dh, dx + dw, dy + dh);

		setSegments(s);

		edges = new Segment[] { s[0], s[1], s[2], s[3] };
		corners = new Segment[] { s[4], s[5], s[6], s[7] };
	}

	public final Segment[] getCorners() {
		return corners;
	}

	@Override
	public final Segment[] getEdges() {
		return edges;
	}
}
