/*
 * Car with a flashing amber beacon on its actor. The constructor registers the beacon's renderer
 * in path, update advances the beacon's flash phase after the car's own update, and the node hooks
 * start or stop its sound.
 */
package se.ralnora.marcal.lanes.model.vehicle;

import com.badlogic.gdx.graphics.Color;

import se.ralnora.marcal.lanes.a.Node;
import se.ralnora.marcal.lanes.model.vehicle.node.CountNode;

public final class BeaconVehicle extends Car {

    private SirenLights beacon;

    private static final Color beaconColor  = new Color(1, 0.65f, 0, 0.7f);

    public BeaconVehicle(Node start, String imgTemplate,
                    CountNode.Bonus bonus ) {
        super(start, 2, imgTemplate, 2, 2, 59, 22, 11, 13, 3, bonus);

        // The false flag disables sound inside SirenLights, so startSound and stopSound do nothing
        // here and only the lights flash; cycle 16 starting at phase -16 begins a fresh flash
        // cycle.
        beacon = new SirenLights(-27, actor, false, 16, -16, beaconColor);

        path.add(beacon.getRenderer());
    }

    @Override
    public final void enterNode(Node node) {
        super.enterNode(node);
        if (node != null) {
            beacon.startSound();
        }
    }

    @Override
    protected final void onNodeReached(Node node) {
        super.onNodeReached(node);
        // The node with no next node is the end of the route.
        if (node.getNext() == null) {
            beacon.stopSound();
        }
    }

    @Override
    public final void update(float delta) {
        super.update(delta);
        beacon.update(delta);
    }
}
