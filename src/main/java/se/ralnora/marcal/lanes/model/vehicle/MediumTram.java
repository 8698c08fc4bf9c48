/*
 * Four-section tram with a fixed layout: a chain of five points (the tram itself plus four
 * RouteFollowers) and one image section between each neighbouring pair. The front and rear
 * sections use their own images and the two middle ones share one. Its looping train sound follows
 * the same rules as the other trams. update starts the loop when speed turns positive and stops it
 * when speed is zero or below. Entering a node stops a running loop and re-arms it, and reaching
 * the final node of the route stops it.
 */
package se.ralnora.marcal.lanes.model.vehicle;

import se.ralnora.marcal.lanes.a.Node;
import se.ralnora.marcal.lanes.a.Vehicle;
import se.ralnora.marcal.lanes.b.SoundEffect;
import se.ralnora.marcal.lanes.b.SoundManager;
import se.ralnora.marcal.lanes.model.vehicle.node.CountNode;

public final class MediumTram extends SegmentedVehicle {

    private long soundId;
    private SoundEffect sound = SoundManager.trainLoop2;
    private boolean soundReady = true;

    public MediumTram(Node start) {
        super(start, 3, CountNode.Bonus.TRAM);

        // The null slots are filled below, each one before the section that uses it as its rear
        // point.
        Vehicle[] parents = new Vehicle[]{this, null, null, null, null};
        SectionBody[] trailers = new SectionBody[4];

        parents[1] = new RouteFollower(this, start, 3);
        // Spacings along the heading are 50, 48, 48 and 50. At angle 0 the followers land at x -
        // 50, x - 98, x - 146 and x - 196.
        parents[1].setX(parents[0].getX() - (int) (50 * Math.cos(getAngle())));
        parents[1].setY(parents[0].getY() + (int) (50 * Math.sin(getAngle())));

        // Only this front section passes true. Each section's last argument repeats the spacing
        // between its two points.
        trailers[0] = new SectionBody(this, start,
                parents[0], parents[1],
                "tram2C",
                39, 13, 3, 74, 24, true, 50);

        parents[2] = new RouteFollower(this, start, 3);
        parents[2].setX(parents[1].getX() - (int) (48 * Math.cos(getAngle())));
        parents[2].setY(parents[1].getY() + (int) (48 * Math.sin(getAngle())));

        trailers[1] = new SectionBody(this, start,
                parents[1], parents[2],
                "tram2B",
                38, 13, 3, 70, 24, false, 48);

        parents[3] = new RouteFollower(this, start, 3);
        parents[3].setX(parents[2].getX() - (int) (48 * Math.cos(getAngle())));
        parents[3].setY(parents[2].getY() + (int) (48 * Math.sin(getAngle())));

        trailers[2] = new SectionBody(this, start,
                parents[2], parents[3],
                "tram2B",
                38, 13, 3, 70, 24, false, 48);

        parents[4] = new RouteFollower(this, start, 3);
        parents[4].setX(parents[3].getX() - (int) (50 * Math.cos(getAngle())));
        parents[4].setY(parents[3].getY() + (int) (50 * Math.sin(getAngle())));

        trailers[3] = new SectionBody(this, start,
                parents[3], parents[4],
                "tram2A",
                41, 13, 3, 74, 24, false, 50);

        // Sections must be registered only after every point has been placed, because the loop at
        // index 3 reads the position of point 2.
        setSections(parents, trailers);

        setAmbientSound(SoundManager.heavyHorn);
    }

    @Override
    public final void update(float delta) {
        super.update(delta);
        // While speed is positive the loop is started once and its volume is updated each frame.
        // At zero or below a running loop is stopped and may start again later.
        if (speed > 0) {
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
