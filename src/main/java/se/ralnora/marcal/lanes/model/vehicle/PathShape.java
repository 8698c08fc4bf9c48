/*
 * Collision shape made of two parallel segments that sense the area ahead of a position, plus a
 * degenerate anchor segment used as the pivot. setPose moves the anchor and drags the sensor
 * segments by the same displacement. setHeading rotates them about the anchor by the change in
 * heading only. translate moves all of them together with the reported position.
 */
package se.ralnora.marcal.lanes.model.vehicle;

import se.ralnora.marcal.lanes.geom.Bounds;
import se.ralnora.marcal.lanes.geom.Intersector;
import se.ralnora.marcal.lanes.geom.Polyline;
import se.ralnora.marcal.lanes.geom.Segment;

public final class PathShape implements Bounds {

    private float posX, posY;
    private float previousHeading;

    private Segment rect;
    private Polyline path;

    /**
     * offset is how far ahead of x the sensors start. With x 100, y 50 and offset 20, the segments
     * run from x 120 to x 150 at y 44 and y 56.
     */
    public PathShape(int x, int y, int offset) {

        previousHeading = 0;

        posX = x;
        posY = y;

        // Zero-length segment whose start point serves as the pivot for pose changes and
        // rotations.
        rect = new Segment(x, y, x, y);
        path = new Polyline();
        // Two parallel 30-unit segments ahead of the position, 6 units to either side.
        path.setSegments(new Segment[]{

                new Segment((int) (posX + offset), (int) posY - 6,
                        (int) (posX + offset + 30.0f), (int) posY - 6),

                new Segment((int) (posX + offset), (int) posY + 6,
                        (int) (posX + offset + 30.0f), (int) posY + 6)

        });

    }

    /**
     * Only the anchor takes the new pose. The sensors are shifted by the distance its start point
     * moved, and posX and posY stay unchanged.
     */
    @Override
    public final void setPose(float angle, float cx, float cy) {

        float ax = rect.getX();
        float ay = rect.getY();

        rect.setPose(angle, cx, cy);

        path.translate(rect.getX() - ax, rect.getY() - ay);
    }

    /**
     * Rotation is relative to the last heading, so calling with 30 and then 45 turns the sensors
     * by 15, and repeating the same heading turns them by 0.
     */
    public final void setHeading(float heading) {
        path.rotate(heading - previousHeading, rect.getX(), rect.getY());
        previousHeading = heading;
    }

    @Override
    public final float getX() {
        return posX;
    }

    @Override
    public final float getY() {
        return posY;
    }

    @Override
    public final void translate(float dx, float dy) {

        path.translate(dx, dy);
        rect.translate(dx, dy);

        posX += dx;
        posY += dy;
    }

    @Override
    public final Segment[] getPoints() {
        return path.getPoints();
    }

    /**
     * Only the two sensor segments are tested, not the anchor.
     */
    @Override
    public final boolean intersects(Bounds other) {
        return Intersector.intersects(other, path);
    }
}
