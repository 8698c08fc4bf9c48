/*
 * Callback that receives the state value a signal was just set to.
 */
package se.ralnora.marcal.lanes.model;

public interface StateListener {
    
	public void onStateChanged(int state);
	
}
