package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import se.ralnora.marcal.lanes.Strings;
import se.ralnora.marcal.lanes.graphics.GraphicsAssets;

/**
 * A dialog that displays a text message
 *
 */
public final class MessagePanel extends ScrollableDialog {

	/**
	 * Creates a message panel with an OK button
	 * @param text the message text
	 */
	public MessagePanel(String text) {
		// Defaults to a height of 600, a negate option and the localised OK text.
		this(text, 600, true, Strings.get("ok"));
	}

	/**
	 * Creates a message panel
	 * @param text the message text
	 * @param height the panel height
	 * @param canNegate the dialog's negate flag
	 * @param affirm the text for the affirmative option
	 */
	public MessagePanel(String text, int height, boolean canNegate, String affirm) {
		super(550, height, canNegate, affirm);
		
		BitmapFont font = GraphicsAssets.getFont("tratex");
		Label message = new Label(text, new LabelStyle(font, Color.WHITE));
		message.setWrap(true);
		// The text is 20 narrower than the panel, giving 10 units of margin each side.
		message.setWidth(getWidth() - 20);
		message.layout();
		// Height is taken after layout so wrapped lines count, plus 20 of padding.
		message.setHeight(message.getPrefHeight() + 20);
		message.setX(10);

		addContent(message);
	}

}
