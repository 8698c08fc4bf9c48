/*
 * Checks the geometry helpers against hand-worked numbers, with y growing downward. Headings from
 * Geometry.angle and Geometry.angleBetween are tested, and so are the hit tests of segments,
 * outlines and groups. Turning a Polyline is checked to rotate the very Segment objects it holds,
 * and a towed ChildPin is checked to keep its distance from its ParentPin. Each test builds its
 * own shapes, so no state is shared between them.
 */
package se.ralnora.marcal.lanes.geom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import se.ralnora.marcal.keepinshape.components.imagecreator.ChildPin;
import se.ralnora.marcal.keepinshape.components.imagecreator.ParentPin;

/**
 * Headings with y pointing down, turning shapes in place, and the collision tests.
 */
public class GeometryTest {
	/**
	 * A float copy of π, so expected angles compare directly with the float results.
	 */
	private static final float PI = (float) Math.PI;

	/**
	 * Builds a closed axis-aligned rectangle from four segments that run (x,y) → (x+w,y) →
	 * (x+w,y+h) → (x,y+h) and back, so each corner is shared by two segments.
	 */
	private static Polyline box(int x, int y, int w, int h) {
		Polyline box = new Polyline();
		box.setSegments(new Segment[] { new Segment(x, y, x + w, y), new Segment(x + w, y, x + w, y + h),
				new Segment(x + w, y + h, x, y + h), new Segment(x, y + h, x, y) });
		return box;
	}

	@Test
	public void aHeadingPointsFromTheFirstPointToTheSecond() {
		// With y pointing down, (10,-10) lies right of and above the origin, so the heading is
		// +π/4; the point straight below at (0,10) gives -π/2.
		assertEquals(PI / 4, Geometry.angle(0, 0, 10, -10), 1e-6f);
		assertEquals(PI, Geometry.angle(0, 0, -10, 0), 1e-6f);
		assertEquals(-PI / 2, Geometry.angle(0, 0, 0, 10), 1e-6f);
		assertEquals(PI / 2, Geometry.angle(5, 5, 5, -5), 1e-6f);
		assertEquals(5.0f, Geometry.distance(1, 1, 4, 5), 1e-6f);
		// Eight offsets around the circle: the four axis directions plus four 3-4-5 diagonals, so
		// each diagonal has length 50.
		int[][] to = { { 30, 0 }, { 30, 40 }, { 0, 40 }, { -30, 40 }, { -30, 0 }, { -30, -40 }, { 0, -40 }, { 30, -40 } };
		for (int[] p : to) {
			float heading = Geometry.angleBetween(100, 100, 100 + p[0], 100 + p[1]);
			float length = Geometry.distance(100, 100, 100 + p[0], 100 + p[1]);
			// Every heading from angleBetween must lie in (-π/2, 3π/2], with a small float margin
			// at both ends.
			assertTrue(heading > -PI / 2 - 1e-6f && heading <= 3 * PI / 2 + 1e-6f);
			// The offset is rebuilt from heading and length, with minus sine for y because y
			// points down; for (30,40) the length is 50, cos is 0.6 and sin is -0.8.
			assertEquals(p[0], Math.cos(heading) * length, 1e-3);
			assertEquals(p[1], -Math.sin(heading) * length, 1e-3);
		}
	}

	@Test
	public void segmentsHitWhenTheyCrossOrTouch() {
		Segment s = new Segment(0, 0, 10, 10);
		assertTrue(s.intersects(new Segment(0, 10, 10, 0)));
		assertTrue(s.intersects(new Segment(10, 10, 20, 0)));
		assertTrue(s.intersects(new Segment(5, 5, 20, 20)));
		// A zero-length segment counts as a hit when it lies on the other segment.
		assertTrue(s.intersects(new Segment(4, 4, 4, 4)));
		// A parallel segment one unit away misses, and a collinear one that starts past the end at
		// (11,11) also misses.
		assertFalse(s.intersects(new Segment(0, 1, 10, 11)));
		assertFalse(s.intersects(new Segment(11, 11, 20, 20)));
		assertFalse(s.intersects(null));
	}

	@Test
	public void aPointHitsAnOutlineOnlyInsideIt() {
		Polyline band = box(0, 0, 30, 12);
		assertTrue(band.intersects(new Point(15, 6)));
		// A corner point of the outline counts as inside.
		assertTrue(band.intersects(new Point(30, 12)));
		assertFalse(band.intersects(new Point(31, 6)));
		assertFalse(band.intersects(null));
		Polyline flat = new Polyline();
		flat.setSegments(new Segment[] { new Segment(0, 0, 30, 0) });
		// A single open segment encloses nothing, so a point just beside it misses.
		assertFalse(flat.intersects(new Point(15, 1)));
	}

	@Test
	public void aGroupHitsThroughItsMembersOnly() {
		ShapeGroup group = new ShapeGroup(box(0, 0, 10, 10), box(40, 0, 10, 10));
		// The offset moves both members. x = 145 falls in the second box (140..150), while x = 125
		// falls in the gap between the boxes. getPoints returns the four corners of each box.
		group.setOffset(100, 0);
		assertTrue(group.intersects(new Point(145, 5)));
		assertFalse(group.intersects(new Point(125, 5)));
		assertEquals(8, group.getPoints().length);
		assertEquals(100, group.getX(), 0);
	}

	@Test
	public void turningMovesTheSameSegmentsAboutTheCentre() {
		Segment front = new Segment(10, 0, 20, 0);
		Polyline shape = new Polyline();
		shape.setSegments(new Segment[] { front });
		// A turn of π/2 about (0,0) moves (10,0) to (0,-10), which is upward on screen; the
		// asserts read the Segment object that was passed in, not a copy.
		shape.setPose(PI / 2, 0, 0);
		assertEquals(0, front.x1, 1e-4f);
		assertEquals(-10, front.y1, 1e-4f);
		assertEquals(-20, front.y2, 1e-4f);
		// After translate(5,5), the pose reads x 5 and y -5.
		shape.translate(5, 5);
		assertEquals(5, shape.getX(), 1e-4f);
		assertEquals(-5, shape.getY(), 1e-4f);
		// The segment's own heading has grown by exactly the turn, π/2.
		assertEquals(Geometry.angle(0, 0, 10, 0) + PI / 2, Geometry.angle(front.x1, front.y1, front.x2, front.y2), 1e-4f);
	}

	@Test
	public void aTowedPinKeepsItsDistanceAndSwingsBehindOnATurn() {
		// The trailer starts 50 behind the tow on the same line. When the tow steps 10 to the
		// right, the trailer follows by 10.
		ParentPin tow = new ParentPin();
		tow.setPosition(100, 100);
		ChildPin trailer = new ChildPin(tow, 50);
		trailer.setPosition(50, 100);
		tow.setPosition(110, 100);
		assertEquals(60, trailer.getPosX(), 1e-3f);
		assertEquals(100, trailer.getPosY(), 1e-3f);
		// The tow turns down; the trailer is pulled after it and no longer straight behind.
		tow.setPosition(110, 140);
		// From (60,100) the tow at (110,140) is about 64 away, so the trailer is pulled toward it
		// until it is 50 away again, ending right of x = 60 and below y = 100.
		assertEquals(50, Geometry.distance(110, 140, trailer.getPosX(), trailer.getPosY()), 1e-3f);
		assertTrue(trailer.getPosX() > 60 && trailer.getPosY() > 100);
	}
}
