/*
 * Applies a state change to the held signal with mask 1, skipping its own linked signal.
 */
package se.ralnora.marcal.lanes.model;

final class PeerStateListener implements StateListener {
    
	final LinkedSignal signal;
	
    PeerStateListener(LinkedSignal signal) {
        this.signal = signal;
    }
    
    public final void onStateChanged(int state) {
        signal.setState(state, 1);
    }
    
}
