/*
 * Draws a text label over an "electricBack" background whose width is computed from the
 * constructor text, with layout off so both keep the positions set here. setText changes only the
 * label, so the background keeps its first width.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import se.ralnora.marcal.lanes.graphics.GraphicsAssets;

public final class ElectricDisplay extends Table {

	private Label label;

	public ElectricDisplay(String text) {
		setLayoutEnabled(false);
		
		// Width is 3, plus 3 per character, plus 32 more per '_' and 4 more per space; "_ _" gives
		// 3 + 35 + 7 + 35 = 80.
		int width = 3;
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '_')
			{
				width += 32;
			}
			else if (c == ' ') 
			{
				width += 4;
			}
			width += 3;
		}

		Image base = new Image(GraphicsAssets.getRegion("electricBack"));
		base.setSize( width, 52);
		add( base);

		LabelStyle electricNumbers = new LabelStyle(GraphicsAssets.getFont("electricNumbers"), Color.WHITE);
		label = new Label(text, electricNumbers);
		label.setPosition(base.getX() + 3,  base.getY() + 3-14);
		add(label);
		
		setSize( base.getWidth(), base.getHeight() );
	}
	
	public final void setText(String text) {
		label.setText(text);
	}
}
