/*
 * Six-section tram whose sections all hang between consecutive points of a chain: the tram itself
 * followed by six RouteFollowers. update plays a looping train sound while speed is positive and
 * stops it once speed drops to zero or below. soundReady records whether a new loop may be
 * started. Entering a node resets that state, and reaching the route's last node stops the loop.
 */
package se.ralnora.marcal.lanes.model.vehicle;

import se.ralnora.marcal.lanes.a.Node;
import se.ralnora.marcal.lanes.a.Vehicle;
import se.ralnora.marcal.lanes.b.SoundEffect;
import se.ralnora.marcal.lanes.b.SoundManager;
import se.ralnora.marcal.lanes.model.vehicle.node.CountNode;

public final class LongTram extends SegmentedVehicle {

    private long soundId;
    private SoundEffect sound = SoundManager.trainLoop3;
    private boolean soundReady = true;

    public LongTram(Node start) {
        super(start, 3, CountNode.Bonus.TRAM);

        // One more point than sections, because section i spans points i and i+1.
        Vehicle[] parents = new Vehicle[6+1];
        SectionBody[] trailers = new SectionBody[6];

        parents[0] = this;

        for (int i = 0; i < trailers.length; i++) {
            parents[i+1] = new RouteFollower(this, start, 3);
            // Each follower starts 34 units behind the previous one along the heading. At angle 0
            // the followers sit at x - 34, x - 68 and so on, down to x - 204.
            parents[i+1].setX(parents[i].getX() - (int) (34 * Math.cos(getAngle())));
            parents[i+1].setY(parents[i].getY() + (int) (34 * Math.sin(getAngle())));

            // The last section uses its own image, and only the first section passes true.
            trailers[i] = new SectionBody(this, start,
                    parents[i], parents[i+1],
                    i == trailers.length-1 ? "tramfut2" : "tramfut1",
                    29, 13, 2, 54, 24, i == 0, 34);
        }

        setSections(parents, trailers);

        setAmbientSound(SoundManager.ambient);
    }

    @Override
    public final void update(float delta) {
        super.update(delta);
        // soundReady is true while no loop is running. The first moving update starts one, and the
        // first update at zero or negative speed stops it and re-arms soundReady.
        if (speed > 0) {
            // Volume is refreshed from the tram's position on every moving update.
            sound.setVolume(soundId, SoundManager.distanceVolume(getX(), getY()));
            if (soundReady) {
                soundId = sound.playRandom();
                soundReady = false;
            }
        } else if(!soundReady && speed <= 0) {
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
