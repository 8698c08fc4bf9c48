/*
 * Checks that LevelMap turns a level into roads, signals and nodes, links each node into its road
 * and each signal onto its road, and resets its nodes when another level is loaded into the same
 * map. Every load and every draw runs inside onGl, which runs the lambda and returns its value to
 * the test. home() puts the game back at the main menu before each test.
 */
package se.ralnora.marcal.lanes.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.home;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.onGl;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import org.junit.Before;
import org.junit.Test;

import se.ralnora.marcal.lanes.a.Node;
import se.ralnora.marcal.lanes.a.Path;
import se.ralnora.marcal.lanes.graphics.Renderable;
import se.ralnora.marcal.lanes.model.vehicle.node.CountNode;
import se.ralnora.marcal.lanes.model.vehicle.node.FlagNode;
import se.ralnora.marcal.lanes.model.vehicle.node.ProbabilisticNode;
import se.ralnora.marcal.lanes.model.vehicle.node.SpawnSchedule;

/**
 * Level files are parsed into roads, nodes and signals, and linked after the whole file is read.
 */
public class LevelMapTest {
	@Before
	public void atTheMainMenu() {
		home();
	}

	@Test
	public void theSharedLayoutHasTwoSignalledRoads() {
		LevelMap map = onGl(() -> {
			LevelMap level = new LevelMap();
			level.load("test");
			return level;
		});
		assertEquals("maps/test/test.png", map.getMapPath());
		assertEquals("maps/test/test.png", onGl(() -> LevelMap.readMapPath("test")));
		assertEquals(2, map.getRoads().size());
		assertEquals(2, map.getLights().size());
		assertEquals(10, map.getNodes().size());
		Path road = (Path) map.getRoads().get(0);
		Node node = road.getHead();
		// These are the x values of the first road's chain, in order from its head. After the
		// fifth node getNext gives null, so this road has exactly five nodes, and each of them
		// points back to the road.
		int[] xs = { -40, 200, 480, 520, 760 };
		for (int x : xs) {
			assertEquals(x, node.getX());
			assertSame(road, node.getPath());
			node = node.getNext();
		}
		assertNull(node);
		assertTrue(road.getHead().getNext() instanceof FlagNode);
		assertTrue(road.getHead().getNext().getNext() instanceof CountNode);
		// Each signal is tied to the road with the same index. The first signal is not linked to
		// another signal here, unlike in the rules/links level.
		LinkedSignal signal = (LinkedSignal) map.getLights().get(0);
		assertSame(road, signal.getJunction());
		assertSame(map.getRoads().get(1), ((LinkedSignal) map.getLights().get(1)).getJunction());
		assertFalse(signal.isConnected());

		// Each road draws its nodes; a road with no nodes yet draws nothing.
		onGl(() -> {
			// The batch and the renderer are made and disposed inside the same onGl call. A new
			// SpawnSchedule is drawn as well, as a road with no nodes.
			SpriteBatch batch = new SpriteBatch();
			ShapeRenderer shapes = new ShapeRenderer();
			batch.begin();
			((Renderable) road.getItems().get(0)).render(batch, shapes);
			((Renderable) new SpawnSchedule().getItems().get(0)).render(batch, shapes);
			batch.end();
			batch.dispose();
			shapes.dispose();
			return null;
		});

		// A level loaded into the same map keeps none of the earlier level's nodes.
		onGl(() -> {
			// rules/links holds 5 nodes. If its nodes were added to the 10 already held, the count
			// would be 15.
			map.load("rules/links");
			return null;
		});
		assertEquals(5, map.getNodes().size());
	}

	@Test
	public void linksResolveForwardAndTheLowestIdHeadsTheRoad() {
		LevelMap map = onGl(() -> {
			LevelMap level = new LevelMap();
			level.load("rules/links");
			return level;
		});
		assertEquals(1, map.getRoads().size());
		assertEquals(5, map.getNodes().size());
		Path road = (Path) map.getRoads().get(0);
		// The head is at x 100 because it has the lowest id, even though links in the file can
		// point forward.
		assertEquals(100, road.getHead().getX());
		ProbabilisticNode fork = (ProbabilisticNode) road.getHead().getNext();
		assertEquals(300, fork.defaultNext().getX());
		assertEquals(400, fork.defaultNext().getNext().getX());
		// The fork's alternative branch is checked by its y, 300, and it belongs to the same road
		// as the main chain.
		assertEquals(300, fork.getAlternative().getY());
		assertSame(road, fork.getAlternative().getPath());
		assertArrayEquals(new int[][] { { 0, 2 }, { 3, 1 } }, ((SpawnSchedule) road).getWeights());
		// Only the first signal is linked onward, and the second has no road, so its junction is
		// null.
		LinkedSignal first = (LinkedSignal) map.getLights().get(0), second = (LinkedSignal) map.getLights().get(1);
		assertTrue(first.isConnected());
		assertFalse(second.isConnected());
		assertSame(road, first.getJunction());
		assertNull(second.getJunction());
		// The values 10, 20 and 30 are asserted as read from the level for timing indexes 0, 2 and
		// 9.
		assertEquals(10, map.getTiming(0));
		assertEquals(20, map.getTiming(2));
		assertEquals(30, map.getTiming(9));
	}
}
