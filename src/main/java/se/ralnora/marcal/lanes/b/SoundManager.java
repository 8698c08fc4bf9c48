/*
 * Global sound hub, created once by init and then reached through getInstance and the static
 * effect fields. The constructor registers a periodic PendingSoundLoader, preloads the one-shot
 * effects, and also adds the loop effects to the same list, so one loop reaches every effect.
 * setPaused and setSoundOn store a flag and push it to every listed effect and the current music
 * through applyState. The effects read the package fields assets, loader, soundOn and paused
 * directly.
 */
package se.ralnora.marcal.lanes.b;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;

import java.util.ArrayList;
import java.util.List;

import se.ralnora.marcal.lanes.SessionContract;
import se.ralnora.marcal.lanes.SettingsFile;
import se.ralnora.marcal.lanes.TaskScheduler;

public final class SoundManager implements SessionContract {
	/**
	 * These statics are assigned only by the constructor, so they stay null until init runs; each
	 * init replaces them all and schedules another loader.
	 */
	public static SoundEffect click;
	public static SoundEffect carPassed;
	public static SoundEffect revving;
	public static SoundEffect honk;
	public static SoundEffect ambient;
	public static SoundEffect crash;
	public static SoundEffect crash2;
	public static SoundEffect siren;
	public static SoundEffect heavyRevving;
	public static SoundEffect heavyHorn;
	public static SoundEffect trainLoop2;
	public static SoundEffect carRevLoop;
	public static SoundEffect trainLoop3;
	
	public static MusicPlayer cityNoise;
	
	private static SoundManager instance;
	
	MusicPlayer currentMusic;
	boolean soundOn = true;
	boolean paused = false;
	
	AssetManager assets;
	PendingSoundLoader loader;
	List sounds;
	private List loops;
	
	private SoundManager(AssetManager assets) {
		this.assets = assets;
		loader = new PendingSoundLoader(this);
		TaskScheduler.getInstance().addTask(loader);
		// ambient has no files and is not in sounds, so applyState, stopAll and reset never touch
		// it.
		ambient = new SoundEffect(this, 0, true, false);
		cityNoise = new MusicPlayer(this,"city_noise.ogg");
		// cityNoise is only loaded here; it becomes currentMusic when its play(int) runs.
		cityNoise.load();
		sounds = new ArrayList();
	
		sounds.add(click = new SoundEffect(this, 0, false, false, "click.ogg"));
		sounds.add(crash = new SoundEffect(this, 2, false, false, "crash.ogg"));
		sounds.add(crash2 = new SoundEffect(this, 2, false, false, "crash2.ogg"));
		sounds.add(carPassed = new SoundEffect(this, 0, false, false, "car_passed.ogg"));
		// siren is pooled: each play loops the first file and keeps at most six instance ids,
		// stopping the oldest.
		sounds.add(siren = new SoundEffect(this, 0, false, true, "siren.ogg"));
		
		// Preload sounds
		for (int i = 0; i < sounds.size(); i++) {
			((SoundEffect) sounds.get(i)).preload();
		}
		
		// Loop effects are not preloaded; their first play2 starts loading, and because their pan
		// is nonzero they are queued on the loader and played once loaded.
		this.loops = new ArrayList();
		loops.add(carRevLoop = new SoundEffect(this, 1, false, false, "car_el_rev1.ogg", "car_el_rev2.ogg", "car_el_rev3.ogg", "car_el_rev4.ogg"));
		loops.add(heavyRevving = new SoundEffect(this, 1, false, false, "heavy1_reving.ogg", "heavy2_reving.ogg"));
		loops.add(heavyHorn = new SoundEffect(this, 1, false, false, "heavy1_horn.ogg"));
		loops.add(honk = new SoundEffect(this, 1, false, false, "car1_honk.ogg", "car2_honk.ogg", "car3_honk.ogg", "car4_honk.ogg"));
		loops.add(revving = new SoundEffect(this, 1, false, false, "car1_reving.ogg", "car2_reving.ogg", "car3_reving.ogg", "car4_reving.ogg"));
		loops.add(trainLoop2 = new SoundEffect(this, 2, false, true, "train_loop2.ogg"));
		loops.add(trainLoop3 = new SoundEffect(this, 2, false, true, "train_loop3.ogg"));
		// The loops are also added to sounds, so stopAll, applyState and reset reach them.
		// unloadLoops touches only the loops.
		sounds.addAll(loops);
	}
	
	/**
	 * Returns a distance-based volume multiplier for sound depending on object location.
	 */
	public static float distanceVolume(float x, float y) {
		// Example: x = 360 gives (360 + 150) * 2 - 1020 = 0, a factor of 1; x = -150 or 870 gives
		// 0. Likewise y peaks at 600 and reaches 0 at -150 and 1350; points beyond those bounds
		// give a negative factor.
		return (1 - Math.abs((x + 150) * 2 - 1020) / 1020)*(1 - Math.abs((y + 150) * 2 - 1500) / 1500);
	}
	
	public static void init(AssetManager assets) {
		instance = new SoundManager(assets);
	}
	
	public static SoundManager getInstance() {
		return instance;
	}

	public final void stopAll() {
		for (int i = 0; i < sounds.size(); i++) {			
			((SoundEffect) sounds.get(i)).stop();
		}
		if (currentMusic != null) {
			currentMusic.stop();
		}
		System.out.println("Stop all");
	}
	
	public final void setPaused(boolean paused) {
		this.paused = paused;
		applyState();
	}

	public final void setSoundOn(boolean soundOn) {
		this.soundOn = soundOn;
		applyState();
	}

	/**
	 * Ensures that the correct sounds are playing out of all sounds played
	 * by this manager. This includes whether or not sounds should be playing,
	 * or paused.
	 */
	private void applyState() {
		for (int i = 0; i < sounds.size(); i++) {			
			((SoundEffect) sounds.get(i)).updatePlayback();
		}
		if (currentMusic != null) {
			currentMusic.updatePlayback();
		}
	}
	
	public final boolean isSoundOn() {
		return this.soundOn;
	}
	
	public final void loadFromPreferences(Preferences preferences) {
		// Neither loader calls applyState, so sounds already playing are not updated until the
		// next setPaused or setSoundOn.
		this.soundOn = preferences.getBoolean("soundon", true); // Default true
	}

	public final void loadSettings(SettingsFile settings) {
		soundOn = Boolean.parseBoolean(settings.getValue("soundOn", "true"));
	}

	public final void saveSettings(SettingsFile settings) {
		settings.putValue(String.valueOf(soundOn), "soundOn");
	}
	
	/**
	 * unloadAll also clears each cached Sound, so the next play2 loads the file again.
	 */
	public final void unloadLoops() {
		for (int i = 0; i < loops.size(); i++) {			
			((SoundEffect) loops.get(i)).unloadAll();
		}
	}
	
    public final void reset() {

    	// No effect in sounds is built with a true loop argument, so dispose never removes entries
    	// from sounds while this loop walks its indices.
    	for (int i = 0; i < sounds.size(); i++) {
			((SoundEffect) sounds.get(i)).stop();
			((SoundEffect) sounds.get(i)).dispose();
		}
		// dispose nulls the player's Music, so a later play fetches it again; currentMusic itself
		// keeps pointing at the player.
		if (this.currentMusic != null) {
			this.currentMusic.dispose();
		}
    }

}
