package se.ralnora.marcal.lanes;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared store of named values, such as the build and the frame rate shown in the about
 * dialog.
 */
public final class Tracker {

	/**
	 * Created when the class loads, before any getInstance call.
	 */
	private static final Tracker instance = new Tracker();

	/**
	 * A plain HashMap: null keys and values are accepted, and access is unsynchronized.
	 */
	private Map values = new HashMap();

	private Tracker() {
	}

	public static Tracker getInstance() {
		return instance;
	}

	public final void put(String key, Object value) {
		values.put(key, value);
	}

	/**
	 * @return the value, or null for a key never put.
	 */
	public final Object getValue(String key) {
		return values.get(key);
	}
}
