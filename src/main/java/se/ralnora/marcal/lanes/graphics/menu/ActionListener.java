/*
 * A callback with no arguments, fired by a ScrollableDialog button click.
 */
package se.ralnora.marcal.lanes.graphics.menu;

public interface ActionListener {
	
	void onAction();
	
}
