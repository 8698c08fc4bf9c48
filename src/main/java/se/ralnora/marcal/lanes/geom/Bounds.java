package se.ralnora.marcal.lanes.geom;

/**
 * A collision shape made of segments. Angles are headings with y growing downward, as in
 * a.Vehicle.
 */
public interface Bounds {

	/**
	 * Turns the shape by the given change of heading about (cx, cy).
	 */
	void setPose(float angle, float cx, float cy);

	/**
	 * Both move the shape in place. getX and getY give the first point of the shape.
	 */
	void translate(float dx, float dy);

	float getX();

	float getY();

	/**
	 * @return every segment of the shape, zero-length ones (points) included.
	 */
	Segment[] getPoints();

	/**
	 * @return true if the shapes touch; false for a null shape.
	 */
	boolean intersects(Bounds other);
}
