/*
 * Keeps a shared list of TimedTasks without duplicates, runs the due ones on each runTasks call
 * and drops finished ones. clear also resets the shared instance, so the next getInstance builds a
 * new one.
 */
package se.ralnora.marcal.lanes;

import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public final class TaskScheduler {
	private List tasks;
	private static TaskScheduler instance;

	public TaskScheduler() {
		tasks = new ArrayList();
	}

	public static TaskScheduler getInstance() {
		if (instance == null) {
			instance = new TaskScheduler();
		}
		return instance;
	}

	public final void addTask(TimedTask task) {
		if (!tasks.contains(task)) {
			tasks.add(task);
		}
	}

	public final void removeTask(TimedTask task) {
		tasks.remove(task);
	}

	public final void clear() {
		tasks.clear();
		instance = null;
	}

	public final void runTasks() {
		synchronized (tasks) {
			for (int i = 0; i < tasks.size();) {
				TimedTask task = (TimedTask) tasks.get(i);

				// Due strictly after nextRunTime; with nextRunTime 1000 and period 100, a call at
				// 1001 runs the task and moves it to 1100.
				if (!task.paused && TimeUtils.millis() > task.nextRunTime) {
					task.run();

					// a period of -1 means the task only runs once
					if (task.period != -1) {
						task.nextRunTime += task.period;
					} else {
						task.finished = true;
					}
				}

				// The index advances only when nothing was removed, so the task shifted into slot
				// i is still checked.
				if (task.finished) {
					tasks.remove(task);
				} else {
					i++;
				}
			}
		}
	}
}
