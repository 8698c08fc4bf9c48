package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import se.ralnora.marcal.lanes.graphics.GraphicsAssets;

/**
 * A panel with a title on it
 *
 */
public final class TitledPanel extends Table {
	
	/**
	 * Creates a panel with the title on top of the actors
	 * @param title the title
	 * @param actors the list of actors to display, with all rows equally tall
	 */
	public TitledPanel(String title, Actor... actors) {
		// Defaults to a width of 550.
		this(title, 550, actors);
	}

	/**
	 * Creates a panel with the title on top of the actors
	 * @param title the title
	 * @param width the table width
	 * @param actors the list of actors to display, with all rows equally tall
	 */
	public TitledPanel(String title, int width, Actor... actors) {
		setSize(width, 100);
		
		NinePatch   patch = new NinePatch(GraphicsAssets.getRegion("signBase"), 13, 13, 13, 13); 
		setBackground(new NinePatchDrawable(patch));
		
		// Needs at least one actor: the first actor's height sets the height of every row, plus
		// one row for the title.
		setHeight((int) ((actors.length+1)*actors[0].getHeight()));

		// Rows are added in reverse order, with a new row after each actor.
		for (int i = actors.length-1 ; i >= 0; i--) {
			add(actors[i]).fillY().expandX().height(actors[i].getHeight());
			row();
		}
	
		// The title goes in last with a height 20 less than a row.
		add(new Label(title, new LabelStyle(GraphicsAssets.getFont("tratex1.5"),
											  Color.WHITE))).height(actors[0].getHeight()-20);		
		
	}

}
