package se.ralnora.marcal.lanes.geom;

/**
 * A line segment from (x1, y1) to (x2, y2); equal ends make a point. It is moved in place.
 */
public final class Segment implements Bounds {

	/**
	 * Public and moved in place: every shape holding this segment sees each change.
	 */
	public float x1, y1, x2, y2;

	public Segment(int x1, int y1, int x2, int y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	/**
	 * Turns both ends by the heading change about (cx, cy); with y pointing down, a positive
	 * angle turns counter-clockwise on screen.
	 */
	@Override
	public final void setPose(float angle, float cx, float cy) {
		final float cos = (float) Math.cos(angle);
		final float sin = (float) Math.sin(angle);
		float dx = x1 - cx;
		float dy = y1 - cy;
		// Example: angle PI/2 about (0, 0) turns (1, 0) into (0, -1), straight up on screen.
		x1 = cx + dx * cos + dy * sin;
		y1 = cy - dx * sin + dy * cos;
		dx = x2 - cx;
		dy = y2 - cy;
		x2 = cx + dx * cos + dy * sin;
		y2 = cy - dx * sin + dy * cos;
	}

	@Override
	public final void translate(float dx, float dy) {
		x1 += dx;
		y1 += dy;
		x2 += dx;
		y2 += dy;
	}

	@Override
	public final float getX() {
		return x1;
	}

	@Override
	public final float getY() {
		return y1;
	}

	@Override
	public final Segment[] getPoints() {
		// A new array each call, holding this segment itself, not a copy.
		return new Segment[] { this };
	}

	@Override
	public final boolean intersects(Bounds other) {
		// This segment is the outline, so the other shape's points are tested against it.
		return other != null && Intersector.intersects(other.getPoints(), getPoints());
	}
}
