package se.ralnora.marcal.lanes.b;

import java.util.ArrayList;
import java.util.List;

import se.ralnora.marcal.lanes.TimedTask;

/**
 * Queues sounds whose files are still being loaded, and plays them
 * once the asset manager has finished loading them.
 */
final class PendingSoundLoader extends TimedTask {
	
	final SoundManager owner;
	
	/**
	 * This runs parallel to pending: entry i is the file index for pending item i. Both are always
	 * added and removed together.
	 */
	private List/*<Integer>*/ ids = new ArrayList();
	private List/*<Playable>*/ pending = new ArrayList();
	
	public PendingSoundLoader(SoundManager owner) {
		// This checks the pending list every 500 time units of the scheduler.
		super(500, 500);
		this.owner = owner;
	}
	
	/**
	 * Plays every pending sound whose file has finished loading.
	 */
	@Override
	public final void run() {
		int i = 0;
		while (i < pending.size()) {
			if (this.owner.assets.isLoaded("sounds/" + ((Playable) pending.get(i)).getFileName(((Integer) ids.get(i)).intValue()))) {
				((Playable) pending.get(i)).play(((Integer) ids.get(i)).intValue());
				// The counter is not advanced after a removal, because the next entry shifts into
				// slot i.
				pending.remove(i);
				ids.remove(i);
			} else {
				i++;
			}
		}
	}
	
	/**
	 * Adds a file to the list of sounds waiting to be played.
	 */
	public final void enqueue(Playable playable, int index) {
		this.pending.add(playable);
		this.ids.add(Integer.valueOf(index));
	}
	
}
