/*
 * Callbacks for ConfirmDialog's two buttons: OK calls onAccept, cancel calls onDecline.
 */
package se.ralnora.marcal.lanes.graphics.menu;

public interface ConfirmListener {
	
	void onAccept();
	
	void onDecline();
	
}
