package se.ralnora.marcal.lanes.b;

import com.badlogic.gdx.audio.Music;

import se.ralnora.marcal.lanes.TaskScheduler;
import se.ralnora.marcal.lanes.TimedTask;

public final class MusicPlayer implements Playable {

	private Music music;
	final SoundManager owner;
	private String fileName;
	private boolean looping;
	private TimedTask task; // Needed to be able to stop
	private boolean pausable;

	public MusicPlayer(SoundManager owner, String fileName) {
		this.owner = owner;
		this.fileName = fileName;
		this.looping = true;
		this.pausable = false;
	}
	
	public final void updatePlayback() {
		
		// Pausing silences music only when pausable, which is always false here, so only soundOn
		// decides.
		if (owner.soundOn && (!pausable || !owner.paused)) {
			if (music != null){
				play(); // Restart playback if already loaded
			}
		} else if ((owner.paused && pausable) || !owner.soundOn) {
			if (music != null)music.pause();
		} else if (!owner.soundOn && music != null) {
			music.stop();
		}
	}
	
	/**
	 * Pre-loads this file.
	 */
	public final void load() {
		this.owner.assets.load("sounds/" + this.fileName, Music.class); 
	}
	

	/**
	 * Plays the music loaded for this player. If it is not loaded,
	 * it will be loaded and scheduled for playback. A single instance
	 * is allowed.
	 */
	public final long play() {
		
		if (task != null) {
			TaskScheduler.getInstance().removeTask(task);
		}
		// At most one pending PlayMusicTask per player; the previous one is removed before the new
		// one is scheduled, and only for a loaded file.
			if (this.music == null) {
				if (!owner.assets.isLoaded("sounds/" + this.fileName)) {
					// Not yet loaded; schedule
					owner.assets.load("sounds/" + this.fileName, Music.class);
					// When loaded, the loader calls play(0) through the Playable interface.
					owner.loader.enqueue(this, 0);
				} else {
					TaskScheduler.getInstance().addTask(task = new PlayMusicTask(this));
				}
			} else {
				TaskScheduler.getInstance().addTask(task = new PlayMusicTask(this));
			}
		// Music has no instance id, so -1 is always returned.
		return -1;
	}

	@Override
	public final void dispose() {
		if (music != null) {
			this.music.stop();
			// Queue removal
			owner.assets.unload("sounds/" + this.fileName);
			this.music.dispose();
			this.music = null;
		}
	}
	
	public final void stop() {
		TaskScheduler.getInstance().removeTask(task);
		if (music != null) {
			// Clears the shared current-music slot even if another player now holds it.
			owner.currentMusic = null;
			this.music.stop();
		}
	}

	@Override
	public final String getFileName(int index) {
		return fileName;
	}
	
	@Override
	public final void play(int index) {
		if (music == null) {
			this.music = (Music) owner.assets.get("sounds/" + this.fileName);
		}
		// Stopping first restarts from the beginning rather than layering a second playback.
		music.stop(); // Stop first
		owner.currentMusic = this;
		music.setLooping(looping);
		// The player is loaded and registered as current even when silent, so updatePlayback can
		// start it later.
		if (owner.soundOn && !owner.paused) {
			music.play();
		}
	}

}
