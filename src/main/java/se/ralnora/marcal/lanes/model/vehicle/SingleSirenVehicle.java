/*
 * Car carrying one siren light with sound enabled, in a colour and position given by the caller.
 * Its length is cut to 40 percent, its siren draws through path and advances on each update, and
 * the siren sound starts on entering a non-null node and stops at the last node of the route.
 */
package se.ralnora.marcal.lanes.model.vehicle;

import com.badlogic.gdx.graphics.Color;

import se.ralnora.marcal.lanes.a.Node;
import se.ralnora.marcal.lanes.model.vehicle.node.CountNode;

public final class SingleSirenVehicle extends Car {

    private SirenLights siren;

    public SingleSirenVehicle(Node start, String imgTemplate, int rearLength,
                              int midLength, int frontLength, int deviation, int length,
                              CountNode.Bonus bonus, int sirenOffset, Color sirenColor) {
        super(start, 5, imgTemplate, rearLength, midLength, frontLength, deviation, length, 12,
                3, bonus);
        // Shortens the length set by the superclass to 40 percent of length.
        setLength((int) (this.length * 0.4f));

        // Uses the length parameter, not the shortened field. With length 60 and sirenOffset 20
        // the light sits 40 units behind the group origin.
        siren = new SirenLights(length-sirenOffset, actor, true, 12, -12, sirenColor);

        path.add(siren.getRenderer());
    }

    @Override
    public final void enterNode(Node node) {
        super.enterNode(node);

        if (node != null) {
            siren.startSound();
        }
    }

    @Override
    protected final void onNodeReached(Node node) {
        super.onNodeReached(node);

        if (node.getNext() == null) {
            siren.stopSound();
        }
    }

    @Override
    public final void update(float delta) {
        super.update(delta);
        siren.update(delta);
    }
}
