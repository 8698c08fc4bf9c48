/*
 * Builds a level and a VehicleManager the way a game session would. Roads are added as spawn nodes
 * and signals as obstacles. Each event from the manager is counted in crashes, and each pass over
 * a count node adds that node's x to counted. steps advances every signal and then the manager by
 * fixed 1/60 s steps, so tests can read counted to see where cars have been.
 */
package se.ralnora.marcal.lanes.model.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.home;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.onGl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import se.ralnora.marcal.lanes.GameSession;
import se.ralnora.marcal.lanes.model.LevelMap;
import se.ralnora.marcal.lanes.model.LinkedSignal;
import se.ralnora.marcal.lanes.model.vehicle.node.CountNode;
import se.ralnora.marcal.lanes.model.vehicle.node.PauseNode;
import se.ralnora.marcal.lanes.model.vehicle.node.SpawnSchedule;

/**
 * Roads spawn cars while their head is clear, a red signal stops the cars of its own lane, and
 * two blocked cars that touch crash once and end the spawning.
 */
public class VehicleManagerTest {
	private GameSession game;
	private LevelMap level;
	private VehicleManager vehicles;
	/** The x of each count node a car passed, in order. */
	private final List<Integer> counted = new ArrayList<Integer>();
	/**
	 * Incremented by every event the manager sends to its listener, whatever kind it is.
	 */
	private int crashes;

	@Before
	public void atTheMainMenu() {
		game = home();
	}

	/** Loads a test level into a manager of its own, as GameSession does. */
	private void load(String name) {
		onGl(() -> {
			level = new LevelMap();
			level.load(name);
			// Below, type t is enabled with the mask 1 << t, so 1 enables type 0, in tier 0.
			VehicleFactory.setMode(1, 0);
			vehicles = new VehicleManager(game);
			vehicles.addListener(event -> crashes++);
			for (Object road : level.getRoads()) {
				vehicles.addSpawnNode((SpawnSchedule) road);
			}
			for (Object light : level.getLights()) {
				vehicles.addObstacle((LinkedSignal) light);
			}
			for (Object node : level.getNodes()) {
				if (node instanceof CountNode) {
					((CountNode) node).addListener((bonus, x, y) -> counted.add(x));
				}
			}
			return null;
		});
	}

	/** Runs the given number of fixed 1/60 s steps. */
	private void steps(int count) {
		onGl(() -> {
			for (int i = 0; i < count; i++) {
				// In each step the signals change before the vehicles move, so vehicles see the
				// new state within the same step.
				for (Object light : level.getLights()) {
					((LinkedSignal) light).update(1 / 60f);
				}
				vehicles.update(1 / 60f);
			}
			return null;
		});
	}

	/**
	 * Returns how many passes were recorded at a count node with this x, or 0 if none were.
	 */
	private int count(int x) {
		int n = 0;
		for (int seen : counted) {
			n += seen == x ? 1 : 0;
		}
		return n;
	}

	@Test
	public void everyFactoryTypeDrivesItsLaneToTheEnd() {
		load("rules/drive");
		// There are 24 runs: 12 types in each of 2 tiers. Each run builds one vehicle right at the
		// road head, skipping the spawner. It gets up to 3000 steps, which is 50 s, and counted is
		// cleared first, so a count of exactly 1 at x 600 means a single pass.
		for (int tier = 0; tier < 2; tier++) {
			for (int type = 0; type < 12; type++) {
				final int t = type, mode = tier;
				counted.clear();
				boolean arrived = onGl(() -> {
					VehicleFactory.setMode(1 << t, mode);
					Vehicle vehicle = VehicleFactory.createVehicle(((SpawnSchedule) level.getRoads().get(0)).getHead(), t);
					for (int i = 0; i < 3000 && !vehicle.hasNoNextNode(); i++) {
						vehicle.update(1 / 60f);
					}
					return vehicle.hasNoNextNode();
				});
				assertTrue("type " + type + " in tier " + tier + " reached the end", arrived);
				assertEquals("type " + type + " in tier " + tier + " was counted", 1, count(600));
			}
		}
	}

	@Test
	public void aPauseAtTheSpawnHoldsABusOnlyForItsTime() {
		load("rules/drive");
		boolean arrived = onGl(() -> {
			// The bus starts on a pause node placed before the road head. It can only reach the
			// end within 3000 steps if the pause lets it go.
			VehicleFactory.clearPools();
			PauseNode pause = new PauseNode(-100, 600, 30);
			pause.setNext(((SpawnSchedule) level.getRoads().get(0)).getHead());
			Vehicle bus = VehicleFactory.createVehicle(pause, 1);
			for (int i = 0; i < 3000 && !bus.hasNoNextNode(); i++) {
				bus.update(1 / 60f);
			}
			return bus.hasNoNextNode();
		});
		assertTrue(arrived);
	}

	@Test
	public void aLaneOfPedestriansSpawnsNothing() {
		load("rules/red");
		onGl(() -> {
			// Only type 12 is enabled, and the road's weights name only type 12. After 100 steps
			// the node at x 10 has counted nothing.
			VehicleFactory.setMode(1 << 12, 0);
			((SpawnSchedule) level.getRoads().get(0)).setWeights(new int[][] { { 12, 1 } });
			return null;
		});
		steps(100);
		onGl(() -> {
			VehicleFactory.clearPools();
			return null;
		});
		assertEquals(0, count(10));
	}

	@Test
	public void aRedSignalStopsOnlyTheCarsOfItsOwnLane() {
		load("rules/red");
		// 400 steps are about 6.7 s. A car is counted at x 10 but never at x 600 while signal 0 is
		// red.
		steps(400);
		assertTrue("a second car spawned behind the waiting one", count(10) >= 2);
		assertEquals(0, count(600));
		onGl(() -> {
			((LinkedSignal) level.getLights().get(0)).switchPhase();
			return null;
		});
		steps(300);
		// Signal 1 is still at 1 (red), yet cars reach x 600 once signal 0 switches, so a signal
		// holds only its own lane.
		assertEquals(1, ((LinkedSignal) level.getLights().get(1)).getState());
		assertTrue(count(600) >= 1);
	}

	@Test
	public void aRoadWaitsWhileItsLastCarStandsNearTheHead() {
		// The head of this road counts each car that it sends out.
		load("rules/blocked");
		steps(200);
		int sent = count(0);
		assertTrue(sent > 0);
		steps(400);
		// During the next 400 steps the head sends no more cars, because the last car waits at the
		// red signal near it. Switching that signal lets sending resume.
		assertEquals(sent, count(0));
		onGl(() -> {
			((LinkedSignal) level.getLights().get(0)).switchPhase();
			return null;
		});
		steps(300);
		assertTrue(count(0) > sent);
	}

	@Test
	public void blockedCarsThatMeetCrashOnceAndSpawningEnds() {
		load("rules/crash");
		// This runs at most 40 batches of 50 steps, 2000 steps in all, and stops at the first
		// crash event.
		for (int i = 0; i < 40 && crashes == 0; i++) {
			steps(50);
		}
		assertEquals(1, crashes);
		int spawned = counted.size();
		steps(300);
		assertEquals(1, crashes);
		// After the crash, 300 more steps add no crash and no counted pass, so spawning has
		// stopped.
		assertEquals(spawned, counted.size());
	}
}
