package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import se.ralnora.marcal.lanes.graphics.GraphicsAssets;

/**
 * A notice board to display messages
 *
 */
public final class MessageBoard extends SlideTable {
	
	/**
	 * Directions from which notice boards can be entered
	 *
	 */
	public static enum From {
		/**
		 * Speed pairs passed to the slide table for each entry direction.
		 */
		WEST(60, 0),
		SOUTH(0, -60);
		
		int xSpeed;
		int ySpeed;
		
		private From(int xSpeed, int ySpeed) {
			this.xSpeed = xSpeed;
			this.ySpeed = ySpeed;
		}
	}
	
	/**
	 * Creates a notice board from the specified actors, with default settings
	 * @param actors the actors to display on the board
	 */
	public MessageBoard(Actor... actors) {
		// Defaults to a length of 360 entering from the west.
		this(360, From.WEST, actors);
	}

	/**
	 * Creates a notice board from the specified actors
	 * @param length the board length
	 * @param from the entry direction
	 * @param actors the actors to display on the board
	 */
	public MessageBoard(int length, From from, Actor... actors) {
		super(from.xSpeed, from.ySpeed);

		setLayoutEnabled(false);

		int w = 0;
		int h = 0;

		for (int i = 0; i < actors.length; i++) {
			// Actors are stacked upward from the bottom in array order; the board is as wide as
			// the widest actor.
			actors[i].setPosition(0, h);
			h += actors[i].getHeight();
			w = Math.max(w, (int) actors[i].getWidth());
			add(actors[i]);
		}

		Image pole1 = new Image(GraphicsAssets.getRegion("signPole90"));
		// The absolute value keeps the pole length positive even when length is negative.
		pole1.setWidth(Math.abs(length));
		add(pole1);

		Image pole2 = new Image(GraphicsAssets.getRegion("signPole90"));
		pole2.setWidth(Math.abs(length));
		add(pole2);

		setSize(w, h);

		switch (from) {
		case WEST:
			// Western boards stop half their width plus length across; the poles stick out to the
			// left, 20 units in from top and bottom edges.
			setTarget(w / 2 + length, 0);
	
			pole1.setPosition(-pole1.getWidth(), 20);
			pole2.setPosition(-pole2.getWidth(), h - 20 - pole2.getHeight());
			break;

		case SOUTH:
			setTarget(0, length - h / 2);
			
			// Rotated poles point downward below the board, 20 units in from each side.
			pole1.setRotation(270f);
			pole1.setPosition(20, h + pole1.getWidth());
			
			pole2.setRotation(270f);
			pole2.setPosition(w - 20 - pole2.getHeight(), pole1.getWidth() + h);
			break;
		}
	}

}
