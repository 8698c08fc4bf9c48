/*
 * Handles clicks on sound credit buttons. Each click advances or resets two button-sequence codes
 * stored on the dialog, then opens that author's link line.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import se.ralnora.marcal.lanes.MapCatalog;
import se.ralnora.marcal.lanes.Tracker;

final class SoundAuthorListener extends ClickListener {
	final AboutDialog owner;
	private final int code;
	private final String[] authors;
	private final int authorIndex;

	SoundAuthorListener(AboutDialog dialog, int code, String[] authors,
			int authorIndex) {
		owner = dialog;
		this.code = code;
		this.authors = authors;
		this.authorIndex = authorIndex;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// A miss resets the count to 0 without checking the click against the first entry again.
		// For 5, 1, 3, 4, the clicks 5, 5, 1, 3, 4 fail: the second 5 resets the count, and then 1
		// does not match 5.
		if (AboutDialog.unlockCode[owner.unlockIndex] == code) {
			owner.unlockIndex++;
			if (owner.unlockIndex == AboutDialog.unlockCode.length) {
				MapCatalog.fullMode = true;
				owner.unlockIndex = 0;
			}
		} else {
			owner.unlockIndex = 0;
		}

		if (AboutDialog.fpsCode[owner.fpsIndex] == code) {
			owner.fpsIndex++;
			if (owner.fpsIndex == AboutDialog.fpsCode.length) {
				// The frame rate comes from the last frame only; for example, a delta of 0.016 s
				// stores 62.5.
				Tracker.getInstance().put("fps", 1 / Gdx.graphics.getDeltaTime());

				Tracker infoTracker = Tracker.getInstance();
				String text = "Build: " + infoTracker.getValue("build") + "\r\n";
				text += "Loaded from: " + infoTracker.getValue("loadedas")
						+ "\r\n";
				text += "FPS avg: " + infoTracker.getValue("fps") + "\r\n";
				MessagePanel panel = new MessagePanel(text, 600, false, null);
				owner.add(panel).width(600);
				
				owner.fpsIndex = 0;
			}
		} else {
			owner.fpsIndex = 0;
		}

		// The link opens on every click, whether or not a code advanced.
		owner.navigator.requestOpenUrl(authors[authorIndex]);
	}
}
