/*
 * Shows a numbered button for each unconnected traffic signal in the session, placed by hand along
 * one or two pole rows, and tints each button by its signal's state every frame. rebuildSigns
 * fills vehicles and signs as parallel lists, so index k in both refers to one signal, which
 * VehicleClickListener relies on. A group of shadowed number labels is attached only while the
 * slide reports finished and is detached otherwise.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.List;

import se.ralnora.marcal.lanes.GameSession;
import se.ralnora.marcal.lanes.graphics.GraphicsAssets;
import se.ralnora.marcal.lanes.model.TrafficSignal;

public final class VehicleSelectTable extends SlideTable {
	public VehicleSelectTable(GameSession screen) {
		super(0, -3);
		// Layout is off because every child is placed by explicit coordinates.
		this.setLayoutEnabled(false);
		this.screen = screen;
		labelStyle = new Label.LabelStyle(GraphicsAssets.getFont("tratex"), Color.WHITE);
		shadowStyle = new Label.LabelStyle(GraphicsAssets.getFont("tratex"), Color.BLACK);
		// Actors inside the label group do not receive touch events.
		signGroup.setTouchable(Touchable.disabled);
		rebuildSigns();
	}

	@Override
	public final void reset() {
		super.reset();
		removeActor(signGroup);
		// Clearing shown lets act attach the label group again once the slide finishes.
		shown = false;
	}

	MenuButton[] signs;
	private Label[] signLabels;
	@SuppressWarnings("rawtypes")
	List vehicles = new ArrayList();
	private Group signGroup = new Group();
	private boolean shown = false;
	private Color[] signColors = new Color[] { Color.RED, Color.YELLOW, Color.GREEN, Color.YELLOW,
			new Color(0.0f, 0.6f, 1.0f, 1.0f) };
	private EventListener clickListener = new VehicleClickListener(this);
	private GameSession screen;
	private Label.LabelStyle labelStyle;
	private Label.LabelStyle shadowStyle;

	@SuppressWarnings("unchecked")
	public final void rebuildSigns() {
		clear();
		vehicles.clear();
		signGroup.clear();
		removeActor(signGroup);
		shown = false;
		// Signals that report isConnected are skipped, so button k maps to the k-th unconnected
		// signal.
		List list = screen.getCounters().getVehicles();
		for (int j = 0; j < list.size(); j++) {
			if (!((TrafficSignal) list.get(j)).isConnected()) {
				vehicles.add(list.get(j));
			}
		}
		int rows = 1;
		signs = new MenuButton[vehicles.size()];
		signLabels = new Label[signs.length];
		// build
		int perRow = signs.length;
		// More than six signs are split over two rows, with the first row taking the odd one. For
		// example, 7 gives perRow 4 and rows 2, and the second pole spans (4 - 1) * 64 = 192
		// pixels.
		if (perRow > 6) {
			int half = perRow / 2;
			perRow = (perRow % 2) + half;
			rows = 2;
		}
		int bottom = 0;
		final Image img = new Image(GraphicsAssets.getRegion("signPole90"));
		img.setPosition(0, 32 - img.getHeight() / 2);
		img.setWidth(perRow * 64);
		add(img);
		if (rows == 2) {
			final Image img2 = new Image(GraphicsAssets.getRegion("signPole90"));
			img2.setPosition(0, 32 - img2.getHeight() / 2 + 64 + 5);
			img2.setWidth((perRow - (signs.length % 2)) * 64);
			add(img2);
		}
		for (int index = 0; index < signs.length; index++) {
			final MenuButton b = new MenuButton(null, (index + 1) + "", 4);
			b.setSize(64, 64);
			b.expandLabelCell();
			// Buttons are 64 pixels wide with 5-pixel gaps, so with perRow 4, index 5 sits at x 74
			// and y 69.
			b.setPosition((b.getWidth() + 5) * (index % perRow) + 5,
					(b.getHeight() + 5) * (index / perRow));
			add(b);
			signs[index] = b;
			bottom = (int) (b.getY() + b.getHeight());
			b.addListener(clickListener);
		}
		setHeight(bottom);
		final int offsetY = -(int) (getHeight() + 5);
		setTarget(0, offsetY);
		for (int i = 0; i < signs.length; i++) {
			Label label = new Label((i + 1) + "", labelStyle);
			label.setPosition(((TrafficSignal) vehicles.get(i)).getX()
					- label.getWidth()
					/ 2,
					((TrafficSignal) vehicles.get(i)).getY() - 1200 - offsetY
							- 14);
			signLabels[i] = label;
			// The black shadow is added first and offset by 2 pixels, so the white label draws
			// over it.
			Label shadow = new Label(label.getText(), shadowStyle);
			shadow.setPosition(label.getX() + 2, label.getY() + 2);
			signGroup.addActor(shadow);
			signGroup.addActor(label);
		}
	}

	@Override
	public final void act(float f) {
		super.act(f);
		if (!shown) {
			if (isFinished()) {
				add(signGroup);
				shown = true;
			}
		} else if (!isFinished()) {
			removeActor(signGroup);
			shown = false;
		}
		for (int i = 0; i < signs.length; i++) {
			// Signal states 1 to 5 index signColors, so state 3 gives green and state 5 the light
			// blue.
			signs[i].setColor(signColors[((TrafficSignal) vehicles.get(i))
					.getState() - 1]);
		}
	}
}
