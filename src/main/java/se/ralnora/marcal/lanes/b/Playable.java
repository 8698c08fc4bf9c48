package se.ralnora.marcal.lanes.b;

/**
 * A class implementing this interface holds one or more
 * sound files, which can be played through
 * {@link se.ralnora.marcal.lanes.b.PendingSoundLoader}
 * once they have been loaded.
 *
 */
public interface Playable {
	
	/**
	 * Releases the loaded assets; a later play fetches them again from the asset manager.
	 */
	public void dispose();

	/**
	 * The loader calls this only after the file at this index is loaded.
	 */
	public void play(int index);
	
	public String getFileName(int index);

	/**
	 * Stops playing (if any) current instances of this playable.
	 */
	public void stop();

}
