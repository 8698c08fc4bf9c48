/*
 * Provides a scene2d button built from a shared style table. It holds an icon cell and a white
 * text label in one row. The style index chosen at construction picks the normal look and, through
 * setEnabled, the disabled look. It also decides how setLabelText pads the text.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

import se.ralnora.marcal.lanes.graphics.GraphicsAssets;

public final class MenuButton extends Button {
	/**
	 * Indexed by styleIndex: 0 sign, 1 arrow, 2 flat blue, 3 left arrow, 4 a disabled-looking sign
	 * used for both states. The nine-patch numbers are the left, right, top and bottom borders
	 * that are not stretched, so the arrow patches keep an 80-pixel end on one side, mirrored
	 * between styles 1 and 3.
	 */
	private static ButtonStyle[] normalStyles = {
			// base button 0
			new ButtonStyle(new NinePatchDrawable(new NinePatch(GraphicsAssets.getRegion("signBase"), 13, 13, 13, 13)),
					new NinePatchDrawable(new NinePatch(GraphicsAssets.getRegion("signBaseOver"), 13, 13, 13, 13)), null),
			// arrow button 1
			new ButtonStyle(new NinePatchDrawable(new NinePatch(GraphicsAssets.getRegion("arrowBase1.5"), 13, 80, 44, 44)), new NinePatchDrawable(
					new NinePatch(GraphicsAssets.getRegion("arrowBase1.5O"), 13, 80, 44, 44)), null),
			// basic button 2
			new ButtonStyle(new TextureRegionDrawable(GraphicsAssets.getRegion("basicBlue")), new TextureRegionDrawable(GraphicsAssets
					.getRegion("basicBlueO")), null),
			// left arrow button 3
			new ButtonStyle(new NinePatchDrawable(new NinePatch(GraphicsAssets.getRegion("arrowBase1.5L"), 80, 13, 44, 44)), new NinePatchDrawable(
					new NinePatch(GraphicsAssets.getRegion("arrowBase1.5LO"), 80, 13, 44, 44)), null),
			// sign button 4
			new ButtonStyle(new NinePatchDrawable(new NinePatch(GraphicsAssets.getRegion("signBaseDis"), 13, 13, 13, 13)), new NinePatchDrawable(
					new NinePatch(GraphicsAssets.getRegion("signBaseDis"), 13, 13, 13, 13)), null) };
	/**
	 * Only styles 0 and 1 have a disabled entry, so setEnabled(false) needs styleIndex 0 or 1.
	 */
	private static ButtonStyle[] disabledStyles = {
			// base button 0
			new ButtonStyle(new NinePatchDrawable(new NinePatch(GraphicsAssets.getRegion("signBaseDis"), 13, 13, 13, 13)), null, null),
			// arrow button 1
			new ButtonStyle(new NinePatchDrawable(new NinePatch(GraphicsAssets.getRegion("arrowBase1.5D"), 13, 80, 44, 44)), null, null) };

	public MenuButton(TextureRegion tr, String text, int styleIndex, BitmapFont font) {
		super(normalStyles[styleIndex]);
		this.styleIndex = styleIndex;
		hasRegion = tr != null;
		if (hasRegion) {
			setIcon(tr);
		}
		// icon is set by a field initializer, so it exists here even when no region was given. Its
		// cell is added and expanded in every case, which leaves room for an icon set later
		// through setIcon.
		icon.setScaling(Scaling.fillY);
		add(icon).expand();

		label = new Label(text, new Label.LabelStyle(font, Color.WHITE));
		labelCell = add(label).fill().center();
		setLabelText(text);
		// Flat blue buttons align their contents to the left instead of centring them.
		if (styleIndex == 2) {
			left();
		}
	}

	public MenuButton(TextureRegion tr, String text, int styleIndex) {
		this(tr, text, styleIndex, GraphicsAssets.getFont("tratex"));
	}

	/**
	 * Lets the label cell take spare space and ends the table row; callers use it after sizing the
	 * button.
	 */
	public final void expandLabelCell() {
		labelCell.expand().row();
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (!enabled) {
			setStyle(disabledStyles[styleIndex]);
		} else {
			setStyle(normalStyles[styleIndex]);
		}
	}

	public final void setLabelText(String text) {
		if (text != null) {
			// Style 2 adds a leading space only between an icon and non-empty text, while other
			// styles always add one, so "Play" shows as " Play" on style 0. A null text clears the
			// label.
			if (styleIndex == 2) {
				label.setText(new StringBuilder(String
						.valueOf((hasRegion && text.length() > 0) ? " " : ""))
						.append(text).toString());
			} else {
				label.setText(" " + text);
			}
		} else {
			label.setText("");
		}
	}

	public final void setIcon(TextureRegion tr) {
		icon.setDrawable(new TextureRegionDrawable(tr));
	}

	private final Image icon = new Image();
	private Cell labelCell;
	private final Label label;
	private boolean hasRegion;
	private int styleIndex;
	private boolean enabled = true;
}
