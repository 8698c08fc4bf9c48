/*
 * Loads the "strings" resource bundle for the default locale on first use and returns its text for
 * a key; an absent key makes getString throw MissingResourceException.
 */
package se.ralnora.marcal.lanes;

import java.util.Locale;
import java.util.ResourceBundle;

public class Strings {
	private static ResourceBundle bundle = null;

	public static String get(String name) {
		if (bundle == null) {
			ClassLoader classLoader = Strings.class.getClassLoader();
			bundle = ResourceBundle.getBundle("strings", Locale.getDefault(), classLoader);
		}
		return bundle.getString(name);
	}
}
