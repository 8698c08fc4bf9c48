package se.ralnora.marcal.lanes.geom;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import se.ralnora.marcal.lanes.graphics.Renderable;

/**
 * A shape made of member shapes, which it keeps and moves in place. It draws its outline on the
 * debug layer.
 */
public final class ShapeGroup implements Bounds, Renderable {

	/**
	 * The array is kept as passed, so members moved elsewhere move the group too.
	 */
	private Bounds[] members;

	public ShapeGroup(Bounds... members) {
		this.members = members;
	}

	/**
	 * Moves the members once, to place shapes built at the origin.
	 */
	public final void setOffset(int dx, int dy) {
		// translate adds to the current position, so each further call moves the group again.
		translate(dx, dy);
	}

	@Override
	public final void setPose(float angle, float cx, float cy) {
		for (int i = 0; i < members.length; i++) {
			// All members turn about the same center, so the group turns as one.
			members[i].setPose(angle, cx, cy);
		}
	}

	@Override
	public final void translate(float dx, float dy) {
		for (int i = 0; i < members.length; i++) {
			members[i].translate(dx, dy);
		}
	}

	@Override
	public final float getX() {
		return members.length > 0 ? members[0].getX() : 0;
	}

	@Override
	public final float getY() {
		return members.length > 0 ? members[0].getY() : 0;
	}

	@Override
	public final Segment[] getPoints() {
		// Builds a new flat array on each call, in member order. render calls it every frame.
		Segment[][] parts = new Segment[members.length][];
		int count = 0;
		for (int i = 0; i < members.length; i++) {
			parts[i] = members[i].getPoints();
			count += parts[i].length;
		}
		Segment[] points = new Segment[count];
		count = 0;
		for (int i = 0; i < parts.length; i++) {
			System.arraycopy(parts[i], 0, points, count, parts[i].length);
			count += parts[i].length;
		}
		return points;
	}

	/**
	 * Each member is tested on its own, so the group covers no area between its members.
	 */
	@Override
	public final boolean intersects(Bounds other) {
		for (int i = 0; i < members.length; i++) {
			// Each member tests the other shape against its own outline.
			if (members[i].intersects(other)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void render(SpriteBatch batch, ShapeRenderer shape) {
		// The batch passes no ShapeRenderer unless debug shapes are on.
		if (shape == null) {
			return;
		}
		Segment[] points = getPoints();
		// Begins and ends per group. ShapeRenderer throws if begin is called while it is already
		// drawing.
		shape.begin(ShapeRenderer.ShapeType.Line);
		shape.setColor(Color.RED);
		for (int i = 0; i < points.length; i++) {
			shape.line(points[i].x1, points[i].y1, points[i].x2, points[i].y2);
		}
		shape.end();
	}

	@Override
	public final int getLayer() {
		return 7;
	}
}
