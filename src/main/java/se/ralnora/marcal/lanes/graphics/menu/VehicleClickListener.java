/*
 * Shared click handler for the sign buttons. It finds the clicked button by identity in
 * owner.signs and switches the phase of the signal at the same index in owner.vehicles.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import se.ralnora.marcal.lanes.model.TrafficSignal;

final class VehicleClickListener extends ClickListener {
	final VehicleSelectTable owner;

	VehicleClickListener(VehicleSelectTable table) {
		owner = table;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		Actor actor = event.getListenerActor();
		for (int k = 0; k < owner.signs.length; k++) {
			if (actor == owner.signs[k]) {
				((TrafficSignal) owner.vehicles.get(k)).switchPhase();
				break;
			}
		}
	}
}
