/*
 * Tram of wagonCount sections of equal length: an engine image in front and wagons chosen at
 * random from the given names. The chain of points is the tram followed by one RouteFollower per
 * section, spaced length plus a 10-unit gap apart. The looping train sound starts when speed turns
 * positive and stops when speed falls to zero or below, when entering a node, and at the last node
 * of the route.
 */
package se.ralnora.marcal.lanes.model.vehicle;

import se.ralnora.marcal.lanes.a.Node;
import se.ralnora.marcal.lanes.a.Vehicle;
import se.ralnora.marcal.lanes.b.SoundEffect;
import se.ralnora.marcal.lanes.b.SoundManager;
import se.ralnora.marcal.lanes.model.vehicle.node.CountNode;

public final class VariableTram extends SegmentedVehicle {

    private long soundId;
    private SoundEffect sound = SoundManager.trainLoop2;
    private boolean soundReady = true;

    public VariableTram(Node start, String[] wagons, String engine, int length, int wagonCount, CountNode.Bonus bonus) {
        super(start, 3, bonus);

        // With wagonCount 0 only the head point exists and no section is built.
        Vehicle[] parents = new Vehicle[wagonCount + 1];
        SectionBody[] trailers = new SectionBody[wagonCount];

        parents[0] = this;

        float gapSize = 10;

        for (int i = 0; i < trailers.length; i++) {
            parents[i + 1] = new RouteFollower(this, start, 3);
            // Spacing is length + 10. With length 60 at angle 0 the followers sit at x - 70, x -
            // 140 and so on.
            parents[i + 1].setX(parents[i].getX() - (int) ((length + gapSize) * Math.cos(getAngle())));
            parents[i + 1].setY(parents[i].getY() + (int) ((length + gapSize) * Math.sin(getAngle())));

            // The wagon index is floor(wagons.length * random), from 0 to length - 1, so wagons
            // must be non-empty once wagonCount exceeds 1. The first derived argument with length
            // 60 is 5 + 30 = 35.
            trailers[i] = new SectionBody(this, start,
                    parents[i], parents[i + 1],
                    i == 0 ? engine : wagons[(int) (wagons.length * Math.random())],
                    5 + length / 2, 13, 5, length, 24, i == 0, (int) (length + gapSize));
        }

        setSections(parents, trailers);

        setAmbientSound(SoundManager.heavyHorn);
    }

    @Override
    public final void update(float delta) {
        super.update(delta);
        // The loop starts once per moving stretch and its volume tracks the tram's position.
        // Stopping re-arms soundReady so the next moving update restarts it.
        if (speed > 0) {
            sound.setVolume(soundId, SoundManager.distanceVolume(getX(), getY()));
            if (soundReady) {
                soundId = sound.playRandom();
                soundReady = false;
            }
        } else if (!soundReady && speed <= 0) {
            sound.stopSound(soundId);
            soundReady = true;
        }
    }

    @Override
    protected final void onNodeReached(Node node) {
        super.onNodeReached(node);
        if (node.getNext() == null) {
            sound.stopSound(soundId);
        }
    }

    @Override
    public final void enterNode(Node node) {
        super.enterNode(node);
        // Entering a node stops a loop still playing and lets it start again on the next moving
        // update.
        if (!soundReady) {
            sound.stopSound(soundId);
        }
        soundReady = true;
    }
}
