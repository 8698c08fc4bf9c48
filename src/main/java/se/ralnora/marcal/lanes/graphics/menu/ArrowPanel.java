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
		c(550, 600);
		
		NinePatch   patch = new NinePatch(GraphicsAssets.getRegion("signBase"), 13, 13, 13, 13); 
		a(new NinePatchDrawable(patch));
		
		e(false);
		
		// Nine patch edges let the arrows stretch along their length while their heads keep their
		// size.
		NinePatchDrawable arrowU  = new NinePatchDrawable(new NinePatch(GraphicsAssets.getRegion("dirArrowU"), 20, 20, 1, 29));
		NinePatchDrawable arrowR  = new NinePatchDrawable(new NinePatch(GraphicsAssets.getRegion("dirArrowR"), 1, 29, 20, 20));
		
		actors[0].a(30, 30);
		// The bottom actor spans the width less 30 units each side.
		actors[0].d(m() - 60);
		e(actors[0]);
		
		Image arrowUp = new Image(arrowU);
		arrowUp.a(actors[0].k(), actors[0].l() + actors[0].n() + 10);
		// The up arrow runs from above the bottom actor to 20 below the top.
		arrowUp.e(600 - arrowUp.l() - 20);
		e(arrowUp);
		
		for (int i = 1; i < 4; i++) {
			// Side actors sit at x 150, stacked every 130 units, e.g. y of 180, 310 and 440.
			actors[i].a(150, 50 + i*130);
			actors[i].d(m() - actors[i].k() - 30);
			e(actors[i]);
			
			Image arrowSide = new Image(arrowR);
			arrowSide.a(arrowUp.k() + arrowUp.m() / 2, actors[i].l() + actors[i].n()/2 - arrowSide.n()/2);
			// Each side arrow reaches from the up arrow's centre to 10 units before its actor.
			arrowSide.d(actors[i].k() - arrowSide.k() - 10);
			e(arrowSide);
		}
	}

}
