package se.ralnora.marcal.lanes;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/** Starts the game in a desktop window, in the portrait ratio the menus are laid out in. */
public final class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Traffic signals");
		// Portrait, 480 wide and 800 high. Resizing is off, so this size always holds.
		config.setWindowedMode(480, 800);
		config.setResizable(false);
		config.setForegroundFPS(60);
		new Lwjgl3Application(new GameSession(), config);
	}
}
