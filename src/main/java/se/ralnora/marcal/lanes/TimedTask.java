/*
 * Holds the timing state that TaskScheduler reads and updates, with run supplied by a subclass.
 */
package se.ralnora.marcal.lanes;

import com.badlogic.gdx.utils.TimeUtils;

public abstract class TimedTask {
	public TimedTask(long delay, long period){
		// Field initializers run before this body, so createdAt already holds the creation time.
		nextRunTime = createdAt + delay;
		this.period = period;
	}

	public abstract void run();

	/**
	 * Defaults to running once, 800 ms after creation.
	 */
	public TimedTask(){
		this(800, -1);
	}

	boolean paused = false, finished = false;
	private long createdAt = TimeUtils.millis(), accumulated = 0;
	long nextRunTime, period;
}
