/*
 * Counted tasks are run through fresh TaskScheduler instances, and the tests set nextRunTime and
 * paused directly to check when a task comes due, how a repeating task is planned again and how a
 * pause holds it back.
 */
package se.ralnora.marcal.lanes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Timed tasks run once they are due, once or each period, and a pause holds them back.
 */
public class TaskSchedulerTest {
	/** Counts its runs. */
	static final class Counted extends TimedTask {
		int runs;

		Counted(long delay, long period) {
			super(delay, period);
		}

		@Override
		public void run() {
			runs++;
		}
	}

	@Test
	public void aOneShotTaskRunsOnceWhenDue() {
		TaskScheduler tasks = new TaskScheduler();
		// A delay of -1 makes a task due on the first run, while 60000 keeps it waiting through
		// the test.
		Counted first = new Counted(-1, -1), second = new Counted(-1, -1), later = new Counted(60000, -1);
		tasks.addTask(first);
		// The same task added twice still runs only once.
		tasks.addTask(first);
		tasks.addTask(second);
		tasks.addTask(later);
		tasks.runTasks();
		assertEquals(1, first.runs);
		assertEquals(1, second.runs);
		tasks.runTasks();
		assertEquals(1, first.runs);
		assertEquals(1, second.runs);
		assertEquals(0, later.runs);
	}

	@Test
	public void aRepeatingTaskIsPlannedFromItsLastPlannedTime() {
		TaskScheduler tasks = new TaskScheduler();
		Counted task = new Counted(-1, 60000);
		// The planned time is taken before the task is added.
		long planned = task.nextRunTime;
		tasks.addTask(task);
		tasks.runTasks();
		tasks.runTasks();
		assertEquals(1, task.runs);
		// The next run is planned one period after the planned time, not after the time it
		// actually ran.
		assertEquals(planned + 60000, task.nextRunTime);
		// Moving the planned time back makes the task due again.
		task.nextRunTime = planned;
		tasks.runTasks();
		assertEquals(2, task.runs);
	}

	@Test
	public void aPausedTaskWaits() {
		TaskScheduler tasks = new TaskScheduler();
		Counted task = new Counted(-1, -1);
		task.paused = true;
		tasks.addTask(task);
		tasks.runTasks();
		assertEquals(0, task.runs);
		task.paused = false;
		tasks.runTasks();
		assertEquals(1, task.runs);
	}

}
