/*
 * Builds a vehicle drawn as one image section spanning two route points: the vehicle itself in
 * front and a RouteFollower trailing it. After setSections has linked them, the section's scene2d
 * group is kept so subclasses can attach extra actors such as lights.
 */
package se.ralnora.marcal.lanes.model.vehicle;

import com.badlogic.gdx.scenes.scene2d.Group;

import se.ralnora.marcal.lanes.a.Node;
import se.ralnora.marcal.lanes.a.Vehicle;
import se.ralnora.marcal.lanes.model.vehicle.node.CountNode;

public class ImageVehicle extends SegmentedVehicle {

    private Group group;

    public ImageVehicle(Node start, float speed, String file,
                        int rearLength, int midLength, int frontLength,
                        int deviation, CountNode.Bonus bonus) {

        super(start, speed, bonus);

        // Index 0 is the leading point and index 1 the trailing one. The section is stretched
        // between them.
        Vehicle[] parents = new Vehicle[]{this, new RouteFollower(this, start, speed)};
        SectionBody[] trailers = new SectionBody[1];

        // Places the follower deviation units behind along the heading. At angle 0 with deviation
        // 56 it sits at x - 56 with y unchanged.
        parents[1].setX(parents[0].getX() - (int) (deviation * Math.cos(getAngle())));
        parents[1].setY(parents[0].getY() + (int) (deviation * Math.sin(getAngle())));

        // The derived arguments come from the lengths. For example, rear 3, mid 78 and front 22
        // give 3 + 39 = 42 and 11 + 1 = 12.
        trailers[0] = new SectionBody(this, start,
                parents[0], parents[1],
                file,
                rearLength+midLength/2, frontLength/2+1, rearLength, midLength, frontLength, true, deviation);

        setSections(parents, trailers);

        group = trailers[0].getGroup();
    }

    protected final Group getGroup() {
        return group;
    }

}
