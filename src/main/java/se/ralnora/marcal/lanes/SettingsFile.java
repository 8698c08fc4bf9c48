/*
 * Keeps string key-value pairs in memory with keys in first-insertion order, loaded from and saved
 * to a file of alternating key and value lines separated by CRLF. putValue changes only memory;
 * save rewrites the whole file, starting with a fixed "clean" / "-" pair.
 */
package se.ralnora.marcal.lanes;

import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

/**
 * This is used to store data locally like high scores or unlocked levels.
 *
 */
public final class SettingsFile {
	private FileHandle file;
	private Lock lock = new ReentrantLock();

	private Map values = new HashMap();
	private List keys = new ArrayList();

	public SettingsFile(FileHandle settingsFile) {
		file = settingsFile;
		if (file.exists()) {
			// the file holds alternating key and value lines
			String[] keysAndValues = file.readString()
					.split(Pattern.quote("\r\n"));

			// Takes two lines per entry; a trailing key with no value line is dropped.
			for (int i = 0; i + 1 < keysAndValues.length; i++) {
				// The i++ inside the call reads the key line and then moves past the value line.
				storeEntry(keysAndValues[i + 1], keysAndValues[i++]);
			}
		}
	}

	public final String getValue(String key, String defaultValue) {
		String value = (String) values.get(key);
		return value != null ? value : defaultValue;
	}

	public final void putValue(String value, String key) {
		lock.lock();
		storeEntry(value, key);
		lock.unlock();
	}

	private void storeEntry(String value, String key) {
		values.put(key, value);
		// Putting an existing key again replaces its value but keeps its original place in save
		// order.
		if (!keys.contains(key)) {
			keys.add(key);
		}
	}

	public final void save() {
		lock.lock();
		try {

			// Truncates the file with the header, then appends each pair.
			file.writeString("clean\r\n-\r\n", false);
			for (int i = 0; i < keys.size(); i++) {
				file.writeString((String) keys.get(i) + "\r\n", true);
				file.writeString((String) values.get(keys.get(i)) + "\r\n", true);
			}

		} finally {
			lock.unlock();
		}
	}
}
