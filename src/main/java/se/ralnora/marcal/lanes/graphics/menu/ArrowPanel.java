package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import se.ralnora.marcal.lanes.graphics.GraphicsAssets;

/**
 * A sign picture with an arrow on it
 *
 */
public final class ArrowPanel extends Table {
	
	/**
	 * Creates the panel from the specified actors. The actor at position 0
	 * is placed at the bottom with the upward arrow above it; actors 1 to 3
	 * are placed to the right of that arrow, each with a side arrow.
	 * @param actors the actors to display
	 */
	public ArrowPanel(Actor... actors) {
		// Fixed 550 by 600 sign; it needs at least four actors.
		setSize(550, 600);
		
		NinePatch   patch = new NinePatch(GraphicsAssets.getRegion("signBase"), 13, 13, 13, 13); 
		setBackground(new NinePatchDrawable(patch));
		
		setLayoutEnabled(false);
		
		// Nine patch edges let the arrows stretch along their length while their heads keep their
		// size.
		NinePatchDrawable arrowU  = new NinePatchDrawable(new NinePatch(GraphicsAssets.getRegion("dirArrowU"), 20, 20, 1, 29));
		NinePatchDrawable arrowR  = new NinePatchDrawable(new NinePatch(GraphicsAssets.getRegion("dirArrowR"), 1, 29, 20, 20));
		
		actors[0].setPosition(30, 30);
		// The bottom actor spans the width less 30 units each side.
		actors[0].setWidth(getWidth() - 60);
		add(actors[0]);
		
		Image arrowUp = new Image(arrowU);
		arrowUp.setPosition(actors[0].getX(), actors[0].getY() + actors[0].getHeight() + 10);
		// The up arrow runs from above the bottom actor to 20 below the top.
		arrowUp.setHeight(600 - arrowUp.getY() - 20);
		add(arrowUp);
		
		for (int i = 1; i < 4; i++) {
			// Side actors sit at x 150, stacked every 130 units, e.g. y of 180, 310 and 440.
			actors[i].setPosition(150, 50 + i*130);
			actors[i].setWidth(getWidth() - actors[i].getX() - 30);
			add(actors[i]);
			
			Image arrowSide = new Image(arrowR);
			arrowSide.setPosition(arrowUp.getX() + arrowUp.getWidth() / 2, actors[i].getY() + actors[i].getHeight()/2 - arrowSide.getHeight()/2);
			// Each side arrow reaches from the up arrow's centre to 10 units before its actor.
			arrowSide.setWidth(actors[i].getX() - arrowSide.getX() - 10);
			add(arrowSide);
		}
	}

}
