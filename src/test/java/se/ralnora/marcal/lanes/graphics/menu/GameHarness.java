package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import se.ralnora.marcal.lanes.GameSession;
import se.ralnora.marcal.lanes.model.TrafficSignal;

/**
 * Runs one GameSession in the real desktop backend for the whole test JVM, and drives it on its
 * GL thread through the stage's own hit testing and listeners.
 */
public final class GameHarness {
	/**
	 * One application per test JVM: these statics outlive every test class.
	 */
	private static Host host;
	private static Thread thread;
	/**
	 * Written on the GL thread and read on test threads.
	 */
	private static volatile Throwable failure;

	/** Passes the application's calls on to the session of the latest start. */
	private static final class Host implements ApplicationListener {
		/**
		 * Replaced by restart(), so the application's calls always reach the newest session.
		 */
		GameSession session = new GameSession();

		@Override
		public void create() {
			session.create();
		}

		@Override
		public void resize(int width, int height) {
			session.resize(width, height);
		}

		@Override
		public void render() {
			session.render();
		}

		@Override
		public void pause() {
			session.pause();
		}

		@Override
		public void resume() {
			session.resume();
		}

		@Override
		public void dispose() {
			session.dispose();
		}
	}

	private GameHarness() {
	}

	/**
	 * Starts the game once, with no saved progress, and waits until its create() has run.
	 *
	 * @return the session of the latest start
	 */
	public static synchronized GameSession start() {
		// The application is built only once; later calls just check it and return the current
		// session.
		if (host == null) {
			// Surefire runs in target/, where GameSession keeps its settings.
			new File("settings").delete();
			// Removing both settings files makes the first start begin with no saved progress.
			new File(System.getProperty("user.home"), ".prefs/lanes").delete();
			final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
			// A small window in the game's 3:5 ratio keeps software GL frames fast.
			config.setWindowedMode(120, 200);
			config.setResizable(false);
			// No frame cap and no vsync, so frames(n) takes no longer than rendering needs.
			config.setForegroundFPS(0);
			config.useVsync(false);
			host = new Host();
			// The Lwjgl3Application constructor runs the game loop and returns only when the game
			// ends, so it gets a thread of its own; anything it throws is kept for check().
			thread = new Thread(() -> {
				try {
					new Lwjgl3Application(host, config);
				} catch (Throwable t) {
					failure = t;
				}
			}, "gl");
			// A daemon thread lets the JVM exit after the last test without closing the window.
			thread.setDaemon(true);
			thread.start();
			// postRunnable needs Gdx.app, so the test thread spins until it is set; check() turns
			// a failed start into an error instead of a hang.
			while (Gdx.app == null) {
				check();
				Thread.yield();
			}
			// The input processor is set in create(), so once it is there, create() has run.
			waitFor(() -> Gdx.input.getInputProcessor() != null, "create()");
		}
		check();
		return host.session;
	}

	/**
	 * Starts the game if needed and brings it back to the main menu, with no level running.
	 */
	public static GameSession home() {
		final GameSession session = start();
		run(() -> {
			((MenuStage) stage()).showMainMenu();
			// The level is left after the menu is shown, so no level keeps running behind the main
			// menu.
			session.enterWorldView();
		});
		return session;
	}

	private static void check() {
		// With the thread gone, a posted call would never run.
		if (failure != null || !thread.isAlive()) {
			throw new AssertionError("the game thread ended", failure);
		}
	}

	/**
	 * Runs the call on the GL thread between two frames, or at once when on it, and returns its
	 * result.
	 */
	public static <T> T onGl(Callable<T> call) {
		check();
		// On the GL thread a posted task would run only after this call returns, so waiting for it
		// would deadlock; the call runs directly instead.
		if (Thread.currentThread() == thread) {
			try {
				return call.call();
			} catch (RuntimeException | Error e) {
				throw e;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		FutureTask<T> task = new FutureTask<T>(call);
		Gdx.app.postRunnable(task);
		try {
			// The 20-second limit turns a stuck GL thread into a failure rather than a hang.
			return task.get(20, TimeUnit.SECONDS);
		} catch (java.util.concurrent.ExecutionException e) {
			// An AssertionError raised on the GL thread is rethrown unchanged, so the test fails
			// with its own message.
			if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			throw new RuntimeException(e.getCause());
		} catch (Exception e) {
			// A dead game thread is reported with its cause before the timeout itself.
			check();
			throw new AssertionError("the GL thread did not answer", e);
		}
	}

	/** Runs the code on the GL thread. */
	public static void run(Runnable code) {
		onGl(() -> {
			code.run();
			return null;
		});
	}

	/** Waits up to 30 seconds until the condition, checked on the GL thread, holds. */
	public static void waitFor(Callable<Boolean> condition, String what) {
		long end = System.currentTimeMillis() + 30000;
		// The condition is read on the GL thread, between frames, never while a frame is half
		// done.
		while (!Boolean.TRUE.equals(onGl(condition))) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets the game run the given number of frames. */
	public static void frames(int count) {
		// The target is counted from the frame id at the time of the call, e.g. id 1000 and count
		// 400 wait for frame 1400.
		final long end = onGl(() -> Gdx.graphics.getFrameId()) + count;
		waitFor(() -> Gdx.graphics.getFrameId() >= end, count + " frames");
	}

	/** The stage that gets the input. */
	public static Stage stage() {
		return (Stage) Gdx.input.getInputProcessor();
	}

	/** Every actor under the root, in drawing order, that has a listener of the given class. */
	public static List<Actor> findAll(Group root, Class<? extends EventListener> type) {
		List<Actor> found = new ArrayList<Actor>();
		collect(root, type, found);
		return found;
	}

	private static void collect(Actor actor, Class<? extends EventListener> type, List<Actor> found) {
		if (listens(actor, type)) {
			found.add(actor);
		}
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				collect(child, type, found);
			}
		}
	}

	/** Whether the actor itself has a listener of the given class. */
	public static boolean listens(Actor actor, Class<? extends EventListener> type) {
		for (EventListener listener : actor.getListeners()) {
			if (type.isInstance(listener)) {
				return true;
			}
		}
		return false;
	}

	/** The one actor under the stage root that has a listener of the given class. */
	public static Actor find(Class<? extends EventListener> type) {
		List<Actor> found = onGl(() -> findAll(stage().getRoot(), type));
		if (found.size() != 1) {
			// Anything other than exactly one match fails, so a leftover board from another screen
			// cannot be clicked by mistake.
			throw new AssertionError(found.size() + " actors listen with " + type.getSimpleName());
		}
		return found.get(0);
	}

	/**
	 * Waits until the actor stands still and a touch at its centre reaches it, then clicks it
	 * there, as a finger on the screen would.
	 */
	public static void click(Actor actor) {
		ready(actor);
		run(() -> {
			Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
			touch(actor.getStage(), centre.x, centre.y);
		});
	}

	/** Waits until the actor stands still and a touch at its centre reaches it. */
	public static void ready(Actor actor) {
		final Vector2[] last = { null };
		waitFor(() -> {
			Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
			Actor hit = actor.getStage() == null ? null : actor.getStage().hit(centre.x, centre.y, true);
			// The centre has to match the previous poll, so at least two polls are needed and any
			// moving action must be over.
			boolean still = centre.equals(last[0]);
			last[0] = centre;
			// Only a hit on the actor or one of its children counts, so an actor covered by
			// another gets no click.
			return still && hit != null && hit.isDescendantOf(actor);
		}, "a clickable " + actor.getClass().getSimpleName());
	}

	private static void touch(Stage stage, float x, float y) {
		// The stage takes screen coordinates, so stage points are turned into window pixels first.
		Vector2 screen = stage.stageToScreenCoordinates(new Vector2(x, y));
		// A down and an up at the same point, with pointer 0 and button 0, make a click for click
		// listeners.
		stage.touchDown((int) screen.x, (int) screen.y, 0, 0);
		stage.touchUp((int) screen.x, (int) screen.y, 0, 0);
	}

	/** Taps the stage at points of its 720 by 1200 layout, all within one frame. */
	public static void tap(float... xy) {
		run(() -> {
			// Points come as x, y pairs; all of them are handled in one run, so taps given
			// together take effect in the same frame.
			for (int i = 0; i < xy.length; i += 2) {
				touch(stage(), xy[i], xy[i + 1]);
			}
		});
	}

	/** Presses a key: 67 (Backspace) and 4 (Android back) act as back. */
	public static void key(int code) {
		run(() -> stage().keyDown(code));
	}

	/** The menu stage of the game. */
	public static MenuStage menu() {
		return (MenuStage) stage();
	}

	/** The first actor of the given class under the stage root, or null. */
	public static <T extends Actor> T instance(Class<T> type) {
		return onGl(() -> {
			List<Actor> open = new ArrayList<Actor>();
			open.add(stage().getRoot());
			while (!open.isEmpty()) {
				// Children are put at the front of the list, which gives a depth-first walk in
				// drawing order.
				Actor actor = open.remove(0);
				if (type.isInstance(actor)) {
					return type.cast(actor);
				}
				if (actor instanceof Group) {
					open.addAll(0, Arrays.asList(((Group) actor).getChildren().toArray()));
				}
			}
			return null;
		});
	}

	/** The game screen shown, or null. */
	public static GameOverlay overlay() {
		return instance(GameOverlay.class);
	}

	/**
	 * The pin of a level on its world page, which holds a picture, then a pin and three stars per
	 * level.
	 */
	public static Actor pin(int world, int level) {
		// Child 0 is the picture, then four children per level, so the pin of level 1 is child 5.
		return onGl(() -> menu().pageTables[world].getChildren().get(1 + 4 * level));
	}

	/**
	 * Starts a level as a player does: its world page, its pin, then PLAY (LevelStartListener) or
	 * PLAY SCORE (LockedLevelListener) in the mode chooser.
	 */
	public static void play(int world, int level, Class<? extends EventListener> button) {
		final GameSession session = start();
		run(() -> {
			menu().clearCache();
			menu().showWorld(world);
		});
		click(pin(world, level));
		click(find(button));
		// Mode 5 is the game screen.
		waitFor(() -> menu().mode == 5 && session.getWorldIndex() == world && session.getMapIndex() == level
				&& !session.isGameOver(), "level " + world + "/" + level);
	}

	/** The state of a signal of the running level: 1 red, 4 turning green, 3 green, 2 turning red. */
	public static int signal(int index) {
		return onGl(() -> ((TrafficSignal) start().getCounters().getVehicles().get(index)).getState());
	}

	/**
	 * Ends the running session as closing the game does, then starts a new one, which reads the
	 * settings file and takes the input.
	 *
	 * @param betweenStarts what happens while the game is closed
	 * @return the new session
	 */
	public static GameSession restart(Runnable betweenStarts) {
		start();
		run(() -> {
			// The old session is disposed before betweenStarts runs, and the new one reads the
			// files only in its create(), after that change. No frame runs in between, since all
			// of it is one call on the GL thread.
			host.session.dispose();
			betweenStarts.run();
			host.session = new GameSession();
			host.session.create();
		});
		return host.session;
	}
}
