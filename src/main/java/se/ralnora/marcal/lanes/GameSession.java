package se.ralnora.marcal.lanes;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;

import se.ralnora.marcal.lanes.b.SoundManager;
import se.ralnora.marcal.lanes.graphics.GraphicsAssets;
import se.ralnora.marcal.lanes.graphics.LayeredBatch;
import se.ralnora.marcal.lanes.graphics.effects.Effect;
import se.ralnora.marcal.lanes.graphics.menu.MenuStage;
import se.ralnora.marcal.lanes.model.LevelMap;
import se.ralnora.marcal.lanes.model.TrafficSignal;
import se.ralnora.marcal.lanes.model.UpdateList;
import se.ralnora.marcal.lanes.model.VehicleSelector;
import se.ralnora.marcal.lanes.model.vehicle.VehicleFactory;
import se.ralnora.marcal.lanes.model.vehicle.VehicleManager;
import se.ralnora.marcal.lanes.model.vehicle.node.CountNode;
import se.ralnora.marcal.lanes.model.vehicle.node.SpawnSchedule;

/**
 * The game: loads the assets, the records and the menu, runs the loaded level each frame, keeps
 * its score and stars and saves the progress.
 */
public final class GameSession extends ApplicationAdapter {
	/**
	 * Put into the Tracker as "build" at start.
	 */
	public static String version = "1.0";

	private AssetManager assets;
	private MapCatalog records;
	private SettingsFile settings;
	private MenuStage menu;

	private final LayeredBatch sprites = new LayeredBatch();
	private final UpdateList updates = new UpdateList();
	private final VehicleSelector counters = new VehicleSelector();
	/**
	 * Not final: loadLevel replaces it, which drops every listener added before.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	private LevelMap level;

	/**
	 * The saved values are the CONTINUE target, written by save. The others are the level being
	 * played.
	 */
	private int world, map, mode, savedWorld, savedMap, savedMode;
	private int score, stars;
	/** running: a level is loaded and updated; paused: the pause board is up. */
	private boolean running, paused, gameOver;

	@Override
	public void create() {
		GraphicsAssets.loadAll();
		assets = new AssetManager();
		SoundManager.init(assets);
		records = new MapCatalog();
		settings = new SettingsFile(Gdx.files.local("settings"));
		String loadedAs = "file";
		// The settings file, once written, always wins over the older preferences.
		if (Gdx.files.local("settings").exists()) {
			records.readSettings(settings);
			SoundManager.getInstance().loadSettings(settings);
			// A value that is not a number makes parseInt throw NumberFormatException.
			savedWorld = Integer.parseInt(settings.getValue("savedWorld", "0"));
			savedMap = Integer.parseInt(settings.getValue("savedMap", "0"));
			savedMode = Integer.parseInt(settings.getValue("savedMode", "0"));
		} else {
			// Progress from before the settings file existed.
			Preferences prefs = Gdx.app.getPreferences("lanes");
			records.readPreferences(prefs);
			SoundManager.getInstance().loadFromPreferences(prefs);
			// "preferences" when older progress exists, "new" on a first start.
			loadedAs = prefs.contains("world0") ? "preferences" : "new";
		}
		Tracker.getInstance().put("build", version);
		Tracker.getInstance().put("loadedas", loadedAs);
		menu = new MenuStage(this);
		Gdx.input.setInputProcessor(menu);
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Scheduled tasks and asset loading run every frame, before the level update.
		TaskScheduler.getInstance().runTasks();
		assets.update();
		// A level goes on after its end, so a crash plays out behind the board.
		if (running && !paused) {
			updates.updateAll();
		}
		// The menu acts and draws every frame, also when no level runs.
		menu.act(Gdx.graphics.getDeltaTime());
		menu.draw();
	}

	@Override
	public void pause() {
		// Leaving the app always mutes and saves.
		SoundManager.getInstance().setPaused(true);
		save();
	}

	@Override
	public void resume() {
		// Brings back the sound state of the pause board rather than always unmuting.
		SoundManager.getInstance().setPaused(paused);
	}

	@Override
	public void dispose() {
		// Saves before anything is freed.
		save();
		SoundManager.getInstance().reset();
		GraphicsAssets.disposeAll();
		TaskScheduler.getInstance().clear();
		VehicleFactory.clearPools();
		menu.dispose();
		assets.dispose();
	}

	/**
	 * Loads a level from the menu; listeners of an earlier level are dropped.
	 */
	public final void loadLevel(int world, int map, int mode) {
		// Boards added for an earlier level get no more events and must register again through
		// addListener.
		changeSupport = new PropertyChangeSupport(this);
		loadGame(world, map, mode);
	}

	/**
	 * Loads a level inside the running game screen, keeping its listeners.
	 */
	public final void loadGame(int world, int map, int mode) {
		this.world = world;
		this.map = map;
		this.mode = mode;
		score = 0;
		stars = 0;
		gameOver = false;
		// Also resumes the sounds that the pause board paused.
		setRunning(true);
		// setRunning only clears paused. This line is what lets render update the level.
		running = true;
		level = new LevelMap();
		level.load(records.getMap(world).getTileFile(map));
		sprites.clear();
		updates.clear();
		counters.clear();
		// A new vehicle manager each load, with a crash listener that ends this level.
		VehicleManager vehicles = new VehicleManager(this);
		vehicles.addListener(new CrashListener(this));
		int lanes = 0;
		for (int i = 0; i < level.getRoads().size(); i++) {
			SpawnSchedule road = (SpawnSchedule) level.getRoads().get(i);
			vehicles.addSpawnNode(road);
			sprites.addAll(road);
			for (int j = 0; j < road.getWeights().length; j++) {
				// Bitmask of the first entry of each weight row. Example: rows starting with 0 and
				// 2 give 5 (binary 101). Java uses only the low five bits of the shift, so 32 sets
				// bit 0 again.
				lanes |= 1 << road.getWeights()[j][0];
			}
		}
		for (int i = 0; i < level.getLights().size(); i++) {
			TrafficSignal signal = (TrafficSignal) level.getLights().get(i);
			counters.add(signal);
			vehicles.addObstacle(signal);
			sprites.addAll(signal);
			updates.add(signal);
		}
		for (int i = 0; i < level.getAnimations().size(); i++) {
			Effect effect = (Effect) level.getAnimations().get(i);
			// Null entries in the animations list are skipped.
			if (effect != null) {
				sprites.add(effect);
				updates.add(effect);
			}
		}
		updates.add(vehicles);
		// One listener serves every count node.
		ScoreListener scoring = new ScoreListener(this);
		for (int i = 0; i < level.getNodes().size(); i++) {
			if (level.getNodes().get(i) instanceof CountNode) {
				((CountNode) level.getNodes().get(i)).addListener(scoring);
			}
		}
		VehicleFactory.setMode(lanes, records.getMap(world).getTier());
		SoundManager.cityNoise.play();
		// Fired last, after the level is fully built.
		changeSupport.firePropertyChange("ev_newgame", null, Boolean.TRUE);
	}

	/**
	 * Loads the level last selected on a board, the target of CONTINUE.
	 */
	public final void restartLastLevel() {
		loadLevel(savedWorld, savedMap, savedMode);
	}

	/** Counts a bonus; in level mode the third star ends the level in success. */
	final void addBonus(int amount) {
		// Bonuses after the end are dropped, so the score stays as it was at the end.
		if (gameOver) {
			return;
		}
		int old = score;
		score += amount;
		// Example: target 100, score 250: thresholds 100, 200, 300 give 2 stars.
		stars = 0;
		for (int n = 1; n <= 3; n++) {
			if (score >= getThreshold(n)) {
				stars = n;
			}
		}
		// PropertyChangeSupport fires nothing when old and new are equal, so a bonus of 0 sends no
		// event.
		changeSupport.firePropertyChange("ev_carpassed", old, score);
		// Only mode 0 ends on stars. Mode 1 keeps a score instead.
		if (mode == 0 && stars == 3) {
			endGame(true);
		}
	}

	/** Ends the level once, records its result and tells the boards. */
	final void endGame(boolean success) {
		// Cleared again only by loadGame.
		if (gameOver) {
			return;
		}
		gameOver = true;
		saveScore();
		// The old value is null, so this event always fires.
		changeSupport.firePropertyChange("ev_gameover", null, Boolean.valueOf(success));
	}

	/**
	 * Records the result of the level being played, raising only, and saves the progress.
	 */
	public final void saveScore() {
		// Before the first load, level is null and only save runs. Stars and score only rise,
		// through Math.max.
		if (level != null && mode == 0 && stars >= 1) {
			records.unlockTile(world, map);
			records.setStars(world, map, Math.max(records.getMap(world).getStars(map), stars));
		} else if (level != null && mode == 1) {
			records.setScore(world, map, Math.max(records.getScore(world, map), score));
		}
		save();
	}

	private void save() {
		records.writeSettings(settings);
		SoundManager.getInstance().saveSettings(settings);
		// putValue takes the value first and the key second.
		settings.putValue(String.valueOf(savedWorld), "savedWorld");
		settings.putValue(String.valueOf(savedMap), "savedMap");
		settings.putValue(String.valueOf(savedMode), "savedMode");
		settings.save();
	}

	/**
	 * Selects the level that CONTINUE starts.
	 */
	public final void setSelection(int world, int map, int mode) {
		// Saved at once, so CONTINUE survives a crash of the app.
		savedWorld = world;
		savedMap = map;
		savedMode = mode;
		save();
	}

	/**
	 * @param running false pauses the level, true resumes it.
	 */
	public final void setRunning(boolean running) {
		// Does not touch running: a paused level stays loaded.
		paused = !running;
		SoundManager.getInstance().setPaused(paused);
	}

	/**
	 * Leaves any running level.
	 */
	public final void enterWorldView() {
		// Stops the updates in render. The level object is kept.
		running = false;
		SoundManager.getInstance().stopAll();
	}

	/** Host notice of the menu state; this desktop build only logs it. */
	public final void notifyMenuState(int state) {
		Gdx.app.log("GameSession", "menu state " + state);
	}

	/** Ad service stand-in: logs the request. */
	public final void requestShowAds(int type) {
		Gdx.app.log("GameSession", "show ads " + type);
	}

	/** Ad service stand-in: logs the request. */
	public final void requestHideAds() {
		Gdx.app.log("GameSession", "hide ads");
	}

	public final void requestOpenUrl(String url) {
		Gdx.net.openURI(url);
	}

	/**
	 * Public save stand-in: writes the records to a settings file in the user's home folder.
	 */
	public final void requestSavePublic() {
		SettingsFile publicFile = new SettingsFile(Gdx.files.external("lanes-public"));
		records.writeSettings(publicFile);
		publicFile.save();
	}

	/**
	 * Public load stand-in: raises the records from the public settings file and saves them.
	 */
	public final void requestLoadPublic() {
		// The public file's records are read in, then written to the local settings file.
		records.readSettings(new SettingsFile(Gdx.files.external("lanes-public")));
		save();
	}

	public final void addListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	public final String getLevelTitle(int world, int level) {
		return LevelMap.readMapPath(records.getMap(world).getTileFile(level));
	}

	/** n stars take n times the level's target. */
	public final int getThreshold(int n) {
		// Needs a loaded level: before the first load, level is null and this throws.
		return n * level.getTarget();
	}

	public final MapCatalog getRecords() {
		return records;
	}

	public final LayeredBatch getSprites() {
		return sprites;
	}

	public final VehicleSelector getCounters() {
		return counters;
	}

	/**
	 * Like getThreshold, needs a loaded level.
	 */
	public final List getNodes() {
		return level.getNodes();
	}

	public final String getLevelName() {
		return level.getMapPath();
	}

	public final int getSavedWorld() {
		return savedWorld;
	}

	public final int getSavedMap() {
		return savedMap;
	}

	public final int getWorldIndex() {
		return world;
	}

	public final int getMapIndex() {
		return map;
	}

	public final int getMode() {
		return mode;
	}

	public final int getScore() {
		return score;
	}

	public final int getStars() {
		return stars;
	}

	public final boolean isGameOver() {
		return gameOver;
	}
}
