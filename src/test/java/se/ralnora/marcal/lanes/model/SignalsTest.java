/*
 * Drives LinkedSignal through its phases with fixed time steps and reads its state after each one.
 * It also checks how a switch spreads across a link in both directions, and how VehicleSelector
 * picks which signal a tap switches. start() runs before each test, and all signal work happens
 * inside onGl.
 */
package se.ralnora.marcal.lanes.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.onGl;
import static se.ralnora.marcal.lanes.graphics.menu.GameHarness.start;

import org.junit.Before;
import org.junit.Test;

/**
 * A signal blocks while red and while turning green, passes its state down its link and back,
 * and a tap switches the signal that glows most at the point.
 */
public class SignalsTest {
	@Before
	public void started() {
		start();
	}

	/** The state of the signal, negated while it lets traffic through. */
	private static int seen(LinkedSignal signal) {
		// A non-null shape means the signal blocks. For example, green is state 3 with no shape,
		// so it is returned as -3.
		return signal.getShape() != null ? signal.getState() : -signal.getState();
	}

	@Test
	public void aSignalBlocksWhileRedAndWhileTurningGreen() {
		int[] seen = onGl(() -> {
			LinkedSignal signal = new LinkedSignal(100, 100, 1);
			int red = seen(signal);
			signal.switchPhase();
			int turning = seen(signal);
			signal.update(0.1f);
			int early = seen(signal);
			signal.update(0.1f);
			int green = seen(signal);
			signal.switchPhase();
			int turningRed = seen(signal);
			signal.update(0.2f);
			return new int[] { red, turning, early, green, turningRed, seen(signal) };
		});
		// Traced: a new signal is 1 and blocks. A switch gives 4, which still blocks after 0.1 s
		// and becomes 3 with no shape after 0.2 s. A second switch gives 2, which lets traffic
		// through, and after another 0.2 s it is back at 1.
		assertArrayEquals(new int[] { 1, 4, 4, -3, -2, 1 }, seen);
	}

	@Test
	public void linkedSignalsFollowEachOther() {
		onGl(() -> {
			LinkedSignal head = new LinkedSignal(100, 100, 1), tail = new LinkedSignal(200, 100, 1);
			// Only head counts as connected after linkTo, but a switch passes state both ways
			// across the link.
			head.linkTo(tail);
			assertTrue(head.isConnected());
			assertFalse(tail.isConnected());
			head.switchPhase();
			// The tail takes state 4 as soon as head switches, before either one is updated.
			assertEquals(4, tail.getState());
			head.update(0.2f);
			tail.update(0.2f);
			assertEquals(3, head.getState());
			assertEquals(3, tail.getState());
			tail.switchPhase();
			// Switching the tail sends state 2 back to the head.
			assertEquals(2, head.getState());
			return null;
		});
	}

	@Test
	public void aTapSwitchesTheSignalThatGlowsMostThere() {
		onGl(() -> {
			VehicleSelector selector = new VehicleSelector();
			LinkedSignal left = new LinkedSignal(100, 100, 1), right = new LinkedSignal(300, 100, 1);
			selector.add(left);
			selector.add(right);
			// A tap far from both signals switches nothing and returns false.
			assertFalse(selector.selectAt(500, 500));
			// x 210 is 90 from the right signal and 110 from the left one, so only the right
			// signal switches, to 4.
			assertTrue(selector.selectAt(210, 100));
			assertEquals(1, left.getState());
			assertEquals(4, right.getState());
			// x 190 lies nearer the left signal. The right one stays at 4, so a tap does not
			// switch the other signal back.
			assertTrue(selector.selectAt(190, 100));
			assertEquals(4, left.getState());
			assertEquals(4, right.getState());
			return null;
		});
	}
}
