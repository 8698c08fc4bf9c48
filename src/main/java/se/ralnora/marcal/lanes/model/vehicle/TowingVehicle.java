/*
 * Car that tows a second Car along. The trailer never drives itself and takes its blink timing,
 * flags and blink state from the towing car. Each setY places the trailer at the car's position
 * and turns it towards a child pin that trails the car. The shape reported for collisions combines
 * the car's shape with the trailer's.
 */
package se.ralnora.marcal.lanes.model.vehicle;

import se.ralnora.marcal.keepinshape.components.imagecreator.ChildPin;
import se.ralnora.marcal.keepinshape.components.imagecreator.ParentPin;
import se.ralnora.marcal.lanes.a.Node;
import se.ralnora.marcal.lanes.geom.Bounds;
import se.ralnora.marcal.lanes.geom.ShapeGroup;
import se.ralnora.marcal.lanes.geom.Geometry;
import se.ralnora.marcal.lanes.model.vehicle.node.CountNode;

public final class TowingVehicle extends Car {

    private Car trailer;

    private ParentPin parentPin;
    private ChildPin childPin;

    /**
     * Combined car and trailer shape returned by getShape instead of the car's own shape.
     */
    private Bounds bounds3;

    @Override
    public final Bounds getShape() {
        return bounds3;
    }

    protected TowingVehicle(Node start, String imgTemplate,
                    int rearLength, int midLength, int frontLength, int deviation, int length,
                    Car trailer, int pinDistance, int variant,
                    CountNode.Bonus bonus ) {
        super(start, 3, imgTemplate, rearLength, midLength, frontLength, deviation, length, 12,
                variant, bonus);

        this.trailer = trailer;
        // The trailer shares the car's blink period and does not drive. It gets the car's flags
        // with bit 1 cleared, and enterNode repeats that on every node.
        this.trailer.blinkPeriod = blinkPeriod;
        this.trailer.driving = false;
        this.trailer.setFlags(getFlags());
        this.trailer.removeFlags(1);

        parentPin = new ParentPin();
        parentPin.setPosition(0, 0);
        childPin = new ChildPin(parentPin, pinDistance);
        // The child pin starts pinDistance behind along the heading. At angle 0 with pinDistance
        // 40 it sits at x - 40.
        childPin.setPosition(getX() - (int) (pinDistance * Math.cos(getAngle())),
                getY() + (int) (pinDistance * Math.sin(getAngle())));

        path.addAll(this.trailer);

        bounds3 = new ShapeGroup(super.getShape(), trailer.getShape());
    }

    @Override
    public final void enterNode(Node node) {

        super.enterNode(node);

        if (childPin != null) {

            // On every node the pin is reset 73 units behind along the current heading, whatever
            // pinDistance was.
            childPin.setPosition(getX() - (int) (73 * Math.cos(getAngle())),
                    getY() + (int) (73 * Math.sin(getAngle())));
        }

        if (trailer != null) {
            trailer.setFlags(getFlags());
            trailer.removeFlags(1);
        }
    }

    @Override
    public final void setY(float y) {

        super.setY(y);

        // The null checks cover any call made before this constructor has assigned parentPin and
        // trailer.
        if (parentPin != null) {
            parentPin.setPosition(getX(), getY());
        }

        if (trailer != null) {

            // The trailer is angled along the line from the child pin to the car, and then moved
            // to the car's position.
            trailer.setAngle(Geometry.angleBetween(childPin.getPosX(), childPin.getPosY(), getX(), getY()));

            trailer.setX(getX());
            trailer.setY(getY());
        }
    }

    @Override
    public final void update(float delta) {

        super.update(delta);

        if (trailer != null) {
            // blinkOn is copied before the trailer updates, so its indicators blink in step with
            // the car.
            trailer.blinkOn = blinkOn;
            trailer.update(delta);
        }
    }

    @Override
    public final void addFlags(int flags) {
        super.addFlags(flags);
        if (trailer != null) {
            trailer.addFlags(flags);
        }
    }

    @Override
    public final void removeFlags(int flags) {

        super.removeFlags(flags);

        if (trailer != null) {
            trailer.removeFlags(flags);
        }
    }
}
