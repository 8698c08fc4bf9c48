/*
 * Pair of flashing lights added to a scene2d group, with an optional looping siren sound. update
 * moves a phase through a cycle of -cycleLength to cycleLength at 60 units per second. The
 * separate renderer reads that phase to set the lights' alpha. The sound plays only when the
 * constructor's siren flag is true, between startSound and stopSound, with its volume refreshed on
 * each update.
 */
package se.ralnora.marcal.lanes.model.vehicle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import se.ralnora.marcal.lanes.b.SoundEffect;
import se.ralnora.marcal.lanes.b.SoundManager;
import se.ralnora.marcal.lanes.graphics.GraphicsAssets;
import se.ralnora.marcal.lanes.graphics.Renderable;

public final class SirenLights {

    public static final Color sirenBlue
            = new Color(0, 0.5f, 1, 1);
    public static final Color sirenRed
            = new Color(1, 0.1f, 0, 1);

    private SoundEffect sound = SoundManager.siren;
    private boolean enabled;
    private long soundId;

    /**
     * Package-private so SirenLightsRenderer can draw the lights and read cycleLength and phase.
     */
    Image leftLight;
    Image rightLight;
    int cycleLength = 12;
    float phase = -cycleLength;

    private Renderable renderer;

    public SirenLights(int x, Group group, boolean siren, int cycleLength, int phase, Color color) {

        this.enabled = siren;
        this.cycleLength = cycleLength;
        this.phase = phase;

        leftLight = new Image(GraphicsAssets.getRegion("light_siren"));
        // Each light's centre lands x units behind the group origin. Both origins resolve to group
        // point (0, -3), so the pair rotates about one shared point while the lights sit 8 units
        // apart vertically.
        int lx = (int) (leftLight.getWidth() / 2) + x;
        int dy = (int) (leftLight.getHeight() / 2);

        leftLight.setColor(color);
        leftLight.setPosition(-lx, -dy - 3 + 4);
        leftLight.setOrigin(lx, dy - 4);
        group.addActor(leftLight);

        rightLight = new Image(GraphicsAssets.getRegion("light_siren"));
        rightLight.setColor(color);
        rightLight.setPosition(-lx, -dy - 3 - 4);
        rightLight.setOrigin(lx, dy + 4);
        group.addActor(rightLight);

        renderer = new SirenLightsRenderer(this);
    }

    public final Renderable getRenderer() {
        return renderer;
    }

    /**
     * Each call stores a new sound id, replacing the previous one.
     */
    public final void startSound() {
        if (enabled) {
            soundId = sound.playRandom();
        }
    }

    public final void update(float delta) {
        // At 60 frames per second the phase grows by 1 per frame. With cycle 12 it runs from -12
        // to 12 and then wraps, one full flash every 24 frames.
        phase += 60 * delta;
        if (phase >= cycleLength) {
            phase = -cycleLength;
        }

        if (enabled)
            sound.setVolume(soundId, SoundManager.distanceVolume(leftLight.getX(), leftLight.getY()));
    }

    public final void stopSound() {
        if (enabled)
            sound.stopSound(soundId);
    }
}
