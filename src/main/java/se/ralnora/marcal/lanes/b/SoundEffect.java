package se.ralnora.marcal.lanes.b;

import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;
import java.util.List;

/**
 * A SoundEffect object manages one or more sound files.
 */
public final class SoundEffect implements Playable {
	
	final SoundManager owner;
	private Sound[] sounds;
	private List/*List<Integer>*/ playIds; // Active playback instances (id's)
	private String[] files;
	private int pan;
	private boolean loopMode;
	private boolean managed;
	private boolean stopOnPause;
	private boolean pooled;
	
	public SoundEffect(SoundManager owner, int pan, boolean loop, boolean pooled, String... fileNames) {
		this.owner = owner;
		this.files = fileNames;
		this.pan = pan;
		// Loop mode is fixed to true, whatever loop says; the loop argument sets managed instead.
		this.loopMode = true;
		this.managed = loop;
		this.stopOnPause = true;
		this.pooled = pooled; 
		sounds = new Sound[fileNames.length];
		
		if (pooled) {
			// Used to store Ids for pooled instances
			this.playIds = new ArrayList/*<Integer>*/();
		}
	}
	
	/**
	 * Ensures that the correct sounds are playing out of all sounds
	 * played by this sound effect. This includes whether or not
	 * sounds should be playing, or paused. This method is called when
	 * pause state or sound options are changed.
	 */
	public final void updatePlayback() {
		if (owner.soundOn && !owner.paused) {
			for (int i = 0; i < sounds.length; i++) {
				if (sounds[i] != null) {
					sounds[i].resume();
				}
			}
		} else if ((owner.paused && stopOnPause) || !owner.soundOn && !loopMode) {
			for (int i = 0; i < sounds.length; i++) {
				if (sounds[i] != null) {
					sounds[i].pause();
				}
			}
		} else if (!owner.soundOn && loopMode) {
			for (int i = 0; i < sounds.length; i++) {
				if (sounds[i] != null) {
					sounds[i].stop();
				}
			}
		}
	}
	
	public final int randomIndex() {
		// The index is in [0, files.length). With no files, it is 0, which play2 guards against
		// through its length check.
		return (files.length == 1 ? 0 : (int) (Math.random() * files.length));
	}

	/**
	 * Plays a <i>new</i> instance of the sound located at
	 * <i>files[index]</i>. If it is not loaded, loading is started and,
	 * unless pan is 0, the sound is scheduled for playback.
	 * Returns the id of the played sound, or -1 if nothing was played.
	 */
	public final long play2(int index) {
		// This returns -1 when sound is off: nothing is queued to play later.
		if (sounds.length > 0 && owner.soundOn) {
			if (sounds[index] == null) {
				if (!owner.assets.isLoaded("sounds/" + files[index])) {
					// Not yet loaded; disregard and schedule
					owner.assets.load("sounds/" + files[index], Sound.class);
					// Only effects with a non-zero pan are queued to play once loaded; pan 0
					// effects simply drop the request.
					if (pan != 0) {
						owner.loader.enqueue(this, index);
					}
				} else {
					sounds[index] = (Sound) owner.assets.get("sounds/" + files[index]);
					return playSound(index);
				}
				return -1;
			} else {
				return playSound(index);
			}
		}
		return -1;
	}

	/**
	 * Starts loading all files of this sound effect.
	 */
	public final void preload() {
		for (int i = 0; i < files.length; i++) {
			this.owner.assets.load("sounds/" + this.files[i], Sound.class);
		}
	}
	
	public final void unloadAll() {
		for (int i = 0; i < files.length; i++) {
			// Queue removal
			if (this.owner.assets.isLoaded("sounds/" + this.files[i])) {
				this.owner.assets.unload("sounds/" + this.files[i]);
				// Clears the cached handle so the next play fetches the asset again.
				this.sounds[i] = null;
			}
		}
	}

	/**
	 * Plays one of the sounds loaded for this SoundEffect. The sound to play
	 * is selected randomly from the specified collection provided.
	 */
	public final long playRandom() {
		return play2(this.randomIndex());
	}

	@Override
	public final void dispose() {
		// Stop manually since this has to check all instances, and they are no
		// longer playable when the Sound object has been disposed.
		for (int i = 0; i < this.sounds.length; i++) {
			if (sounds[i] != null) {
				// Queue removal
				this.owner.assets.unload("sounds/" + this.files[i]);
				this.sounds[i].stop();
				this.sounds[i].dispose();
				this.sounds[i] = null;
			}
		}
		if (managed) {
			// Only effects built with loop=true remove themselves from the manager list.
			owner.sounds.remove(this);
		}
	}
	
	/**
	 * Stops the sound with the specified instance id.
	 */
	public final void stopSound(long soundId) {
		// A pooled instance's id always refers to the first file's Sound.
		if (sounds[0] != null) sounds[0].stop(soundId);
	}
	
	public final void stop() {
		for (int i = 0; i < this.sounds.length; i++) {
			if (sounds[i] != null) {
				this.sounds[i].stop();
			}
		}
		if (playIds != null && sounds[0] != null) {
			for (int i = 0; i < playIds.size(); i++) {
				sounds[0].stop(((Integer) playIds.get(i)).intValue());
			}
		}
	}
	
	/**
	 * Sets the volume of the specified sound.
	 */
	public final void setVolume(long soundId, float volume) {
		if (sounds[0] != null) {
			sounds[0].setVolume(soundId, volume);
		}
	}

	@Override
	public final String getFileName(int index) {
		return files[index];
	}

	@Override
	public void play(int index) {
		this.sounds[index] = (Sound) owner.assets.get("sounds/" + this.files[index]);
		playSound(index);
	}

	private long playSound(int index) {		
		long soundId;
		if (pooled) {
			// At most 6 pooled instances; the oldest is stopped to make room. Ids are narrowed to
			// int when stored.
			if (playIds.size() >= 6) {
				sounds[0].stop(((Integer)playIds.get(0)).intValue()); // Stop the oldest instance
				playIds.remove(0);
			}
			soundId = sounds[0].loop(); // Play this instance
			playIds.add(Integer.valueOf((int) soundId)); // Record id (for later stop)
		} else {
			sounds[index].stop();
			soundId = sounds[index].play();
		}
		return soundId;
	}

}
