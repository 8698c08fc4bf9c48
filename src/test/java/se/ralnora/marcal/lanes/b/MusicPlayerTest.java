package se.ralnora.marcal.lanes.b;

import static org.junit.Assert.assertNull;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.home;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.onGl;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.waitFor;

import org.junit.Before;
import org.junit.Test;

import se.ralnora.marcal.lanes.TaskScheduler;

/**
 * The city noise of a level starts once its file is loaded, and a stop holds while its start is
 * still pending.
 */
public class MusicPlayerTest {
	@Before
	public void atTheMainMenu() {
		home();
	}

	@Test
	public void theCityNoiseStartsOnceItsFileIsLoadedAndStaysStoppedAfterStop() throws InterruptedException {
		final SoundManager sounds = SoundManager.getInstance();
		final MusicPlayer noise = SoundManager.cityNoise;
		// The first play must find the file loaded, so the test waits for it.
		waitFor(() -> sounds.assets.isLoaded("sounds/city_noise.ogg"), "the city noise file");
		// Unloaded, the file is loaded again before the noise plays.
		onGl(() -> {
			// Play, stop and dispose leave the file unloaded; the next play has to load it again
			// before the noise can start.
			noise.play(0);
			noise.stop();
			noise.dispose();
			noise.play();
			// The pause lets the pending start fall due before the scheduler's tasks are run by
			// hand.
			Thread.sleep(900);
			TaskScheduler.getInstance().runTasks();
			return null;
		});
		waitFor(() -> sounds.currentMusic == noise, "the city noise to play");
		onGl(() -> {
			// The stop comes while this start is still pending.
			noise.play();
			noise.stop();
			return null;
		});
		// The wait outlasts the pending start, so a start that ignored the stop would show here as
		// current music.
		Thread.sleep(1200);
		assertNull(onGl(() -> sounds.currentMusic));
	}
}
