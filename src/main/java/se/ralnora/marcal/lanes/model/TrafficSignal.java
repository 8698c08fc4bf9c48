package se.ralnora.marcal.lanes.model;

import se.ralnora.marcal.lanes.graphics.RenderableList;

/**
 * A map signal that is drawn, updated every frame and collides through its shape; the state values
 * and their meaning depend on the implementation.
 */
public interface TrafficSignal extends RenderableList, Shaped, Updatable {
	
	/**
	 * Switches the state of the signal.
	 */
	public void switchPhase();
	
	/**
	 * @return the current state of the signal. 
	 */
	public int getState();

	/**
	 * @param x 
	 * @param y 
	 * @return the intensity of the active glow visible at the specified coordinates.
	 */
	public float getGlowAt(int x, int y);
	
	/**
	 * @return true if this signal is connected to another one.
	 */
	public boolean isConnected();

	/**
	 * @return the X coordinate of the signal.
	 */
	public int getX();
	
	/**
	 * @return the Y coordinate of the signal.
	 */
	public int getY();
	
}
