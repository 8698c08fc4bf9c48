/*
 * Receives the number of the clicked menu option, such as 3 or 4.
 */
package se.ralnora.marcal.lanes.graphics.menu;

public interface IndexListener {
	
	void optionClicked(int option);
	
}
