/*
 * Draws a SirenLights pair with complementary alpha from its current phase, on render layer 4.
 */
package se.ralnora.marcal.lanes.model.vehicle;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import se.ralnora.marcal.lanes.graphics.Renderable;

final class SirenLightsRenderer implements Renderable {

    final SirenLights lights;

    SirenLightsRenderer(SirenLights siren) {
        this.lights = siren;
    }

    @Override
    public final void render(SpriteBatch batch, ShapeRenderer renderer) {
        // Left alpha is 0.5 + 0.5 sin(pi * phase / cycle) and right alpha is its complement, so
        // the two always sum to 1. With phase -6 and cycle 12 the left light is fully transparent
        // and the right fully opaque.
        lights.leftLight.draw(batch, (float) Math.sin(Math.PI / lights.cycleLength * lights.phase) * 0.5f + 0.5f);
        lights.rightLight.draw(batch, -0.5f * (float) Math.sin(Math.PI / lights.cycleLength * lights.phase) + 0.5f);
    }

    @Override
    public final int getLayer() {
        return 4;
    }
}
