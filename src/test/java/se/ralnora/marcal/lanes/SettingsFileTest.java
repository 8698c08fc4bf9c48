/*
 * A SettingsFile is written and then read back from a temporary folder, checking the defaults,
 * replaced keys, the exact text on disk and a key left without a value.
 */
package se.ralnora.marcal.lanes;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.files.FileHandle;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The settings file keeps its key and value pairs across a save and a new read.
 */
public class SettingsFileTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void valuesComeBackAfterASave() {
		FileHandle file = new FileHandle(new File(folder.getRoot(), "settings"));
		SettingsFile settings = new SettingsFile(file);
		assertEquals("none", settings.getValue("soundOn", "none"));
		settings.putValue("true", "soundOn");
		settings.putValue("3", "savedMap");
		// Putting the same key again replaces its value and keeps its place ahead of savedMap.
		settings.putValue("false", "soundOn");
		settings.save();
		// A second save rewrites the file rather than adding to it.
		settings.save();

		SettingsFile read = new SettingsFile(file);
		assertEquals("false", read.getValue("soundOn", "none"));
		assertEquals("3", read.getValue("savedMap", "none"));
		assertEquals("none", read.getValue("savedWorld", "none"));
		// The text is two leading lines, then each key followed by its value, every line ending in
		// CRLF.
		assertEquals("clean\r\n-\r\nsoundOn\r\nfalse\r\nsavedMap\r\n3\r\n", file.readString());
	}

	@Test
	public void anUnpairedLastLineIsLeftOut() {
		FileHandle file = new FileHandle(new File(folder.getRoot(), "settings"));
		// The last line has no value line after it.
		file.writeString("savedMap\r\n2\r\nsavedWorld", false);
		SettingsFile read = new SettingsFile(file);
		assertEquals("2", read.getValue("savedMap", "none"));
		assertEquals("none", read.getValue("savedWorld", "none"));
	}
}
