/*
 * Fire truck built as a one-section image vehicle with two blue siren lights and heavy horn and
 * revving sounds. Both lights hang on the section's group, draw through path, and advance on every
 * update. Entering a non-null node starts their siren sound, and reaching the last node of the
 * route stops it.
 */
package se.ralnora.marcal.lanes.model.vehicle;

import se.ralnora.marcal.lanes.a.Node;
import se.ralnora.marcal.lanes.b.SoundManager;
import se.ralnora.marcal.lanes.model.vehicle.node.CountNode;

public final class FireTruck extends ImageVehicle {

    private SirenLights leftSiren;
    private SirenLights rightSiren;

    public FireTruck(Node start) {
        super(start, 4, "fire1", 3, 78, 22, 56, CountNode.Bonus.EMERGENCY);

        // Shortens the length set by the superclass to 40 percent of length.
        setLength((int) (length * 0.4f));

        // Only the left light has sound enabled, so a single siren plays. The right light starts
        // at phase 0 instead of -12, half of the 24-unit cycle apart, so the two flash
        // alternately.
        leftSiren = new SirenLights(-34, getGroup(), true, 12, -12, SirenLights.sirenBlue);
        path.add(leftSiren.getRenderer());
        rightSiren = new SirenLights(-13, getGroup(), false, 12, 0, SirenLights.sirenBlue);
        path.add(rightSiren.getRenderer());

        setAmbientSound(SoundManager.heavyHorn);
        setRevvingSound(SoundManager.heavyRevving);
    }

    @Override
    public final void enterNode(Node node) {
        super.enterNode(node);

        if (node != null) {
            leftSiren.startSound();
            rightSiren.startSound();
        }
    }

    @Override
    protected final void onNodeReached(Node node) {
        super.onNodeReached(node);

        // A node without a next node ends the route, so the siren stops there.
        if (node.getNext() == null) {
            leftSiren.stopSound();
            rightSiren.stopSound();
        }
    }

    @Override
    public final void update(float delta) {
        super.update(delta);
        leftSiren.update(delta);
        rightSiren.update(delta);
    }
}
