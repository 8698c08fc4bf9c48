/*
 * Builds a scrolling help-and-about dialog whose content is placed by hand. The constructor moves
 * a running y offset through help paragraphs, sample sprites, version text, sound credit buttons
 * and two link buttons, and adds each actor with addContent. The listeners on those buttons keep a
 * reference back to this dialog and open URLs through its navigator. SoundAuthorListener also
 * reads and advances unlockIndex and fpsIndex, so each new dialog tracks both button codes from
 * zero.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import se.ralnora.marcal.lanes.GameSession;
import se.ralnora.marcal.lanes.MapCatalog;
import se.ralnora.marcal.lanes.Strings;
import se.ralnora.marcal.lanes.graphics.GraphicsAssets;

public final class AboutDialog extends ScrollableDialog {
	// button sequences entered on the sound author buttons
	final static int[] unlockCode = new int[] { 5, 1, 3, 4 };
	final static int[] fpsCode = new int[] { 1, 2, 1, 4 };
	/**
	 * Counts how many leading code entries have matched so far. SoundAuthorListener advances it on
	 * a match and resets it to 0 on a miss or when the code completes.
	 */
	int unlockIndex = 0;
	int fpsIndex = 0;
	private int margin = 30;
	/**
	 * Session that this dialog's listeners use to open URLs.
	 */
	GameSession navigator;

	public AboutDialog(GameSession session) {
		super(600, 750, true, Strings.get("ok"));
		navigator = session;
		Label label = null;
		Image img = null;
		Label.LabelStyle style = new Label.LabelStyle(
				GraphicsAssets.getFont("tratex"), Color.WHITE);
		int hSpacing = margin / 2, vSpacing = 10, y = 0;
		int size = 10;
		// The help text must split into at least five parts, or six when MapCatalog.easyMode is
		// false, because texts[0] to texts[5] are read by fixed index below.
		String[] texts = Strings.get("msgHelp").split("-break-");
		int i;
		label = new Label(texts[0], style);
		label.setWrap(true);
		label.setWidth(getWidth() - margin);
		label.setHeight(label.getPrefHeight());
		label.setY(vSpacing + y);
		label.setX(hSpacing);
		addContent(label);
		y += label.getPrefHeight() + vSpacing;
		// Three copies of the same light sprite, tinted red, yellow and green, sit 80 pixels apart
		// at x 170, 250 and 330.
		int x = 170;
		img = new Image(GraphicsAssets.getRegion("light_t_base1"));
		img.setColor(Color.RED);
		img.pack();
		img.setPosition(x, y + size + 3);
		addContent(img);
		x += 80;
		img = new Image(GraphicsAssets.getRegion("light_t_base1"));
		img.setColor(Color.YELLOW);
		img.pack();
		img.setPosition(x, y + size + 3);
		addContent(img);
		x += 80;
		img = new Image(GraphicsAssets.getRegion("light_t_base1"));
		img.setColor(Color.GREEN);
		img.pack();
		img.setPosition(x, y + size + 3);
		addContent(img);
		y += img.getHeight() * img.getScaleY() + vSpacing * 6;
		label = new Label(texts[1], style);
		label.setWrap(true);
		label.setWidth(getWidth() - margin);
		label.setHeight(label.getPrefHeight());
		label.setY(y + vSpacing);
		label.setX(hSpacing);
		addContent(label);
		y += label.getPrefHeight() + vSpacing;
		y = y + vSpacing;
		x = 80;
		for (i = 0; i < 6; i++) {
			// The tint fades from green toward red across six cars: i = 0 gives (0, 1, 0), i = 3
			// gives (0.5, 0.5, 0) and i = 5 gives about (0.83, 0.17, 0). The cars sit at x 80 to
			// 430 in 70-pixel steps.
			float r = i / (float) 6;
			Color color = new Color(r, 1f - r, 0f, 1f);
			img = new Image(GraphicsAssets.getRegion("car9_side"));
			img.setColor(color);
			img.setPosition(x, y + 3);
			addContent(img);
			img = new Image(GraphicsAssets.getRegion("car9_base"));
			img.setColor(color);
			img.setPosition(x, y);
			addContent(img);
			x += 70;
		}
		y += img.getHeight() + vSpacing * 6;
		label = new Label(texts[2], style);
		label.setWrap(true);
		label.setWidth(getWidth() - margin);
		label.setHeight(label.getPrefHeight());
		label.setY(y + vSpacing);
		label.setX(hSpacing);
		addContent(label);
		y += label.getPrefHeight() + vSpacing * 6;
		label = new Label(texts[3], style);
		label.setWrap(true);
		label.setWidth(getWidth() - margin);
		label.setHeight(label.getPrefHeight());
		label.setY(y + vSpacing);
		label.setX(hSpacing);
		addContent(label);
		y += label.getPrefHeight() + vSpacing;
		y = y + vSpacing;
		x = 130;
		// All three emergency vehicles share one green tint. As with the cars, each side sprite is
		// drawn 3 pixels above its base, and the next vehicle starts one base width plus 50 pixels
		// further right.
		img = new Image(GraphicsAssets.getRegion("ambu1_side"));
		img.setColor(Color.GREEN);
		img.setPosition(x, y + 3);
		addContent(img);
		img = new Image(GraphicsAssets.getRegion("ambu1_base"));
		img.setColor(Color.GREEN);
		img.setPosition(x, y);
		addContent(img);
		x += img.getWidth() + vSpacing * 5;
		img = new Image(GraphicsAssets.getRegion("fire1_side"));
		img.setColor(Color.GREEN);
		img.setPosition(x, y + 3);
		addContent(img);
		img = new Image(GraphicsAssets.getRegion("fire1_base"));
		img.setColor(Color.GREEN);
		img.setPosition(x, y);
		addContent(img);
		x += img.getWidth() + vSpacing * 5;
		img = new Image(GraphicsAssets.getRegion("police2_side"));
		img.setColor(Color.GREEN);
		img.setPosition(x, y + 3);
		addContent(img);
		img = new Image(GraphicsAssets.getRegion("police2_base"));
		img.setColor(Color.GREEN);
		img.setPosition(x, y);
		addContent(img);
		y += img.getHeight() + vSpacing * 6;
		label = new Label(texts[4], style);
		label.setWrap(true);
		label.setWidth(getWidth() - margin);
		label.setHeight(label.getPrefHeight());
		label.setY(y + vSpacing);
		label.setX(hSpacing);
		addContent(label);
		y += label.getPrefHeight() + vSpacing * 6;
		// The sixth help paragraph is added only when easy mode is off.
		if (!MapCatalog.easyMode) {
			label = new Label(texts[5], style);
			label.setWrap(true);
			label.setWidth(getWidth() - margin);
			label.setHeight(label.getPrefHeight());
			label.setY(y + vSpacing);
			label.setX(hSpacing);
			addContent(label);
			y += label.getPrefHeight() + vSpacing * 6;
		}
		// A 5-pixel white bar across the full dialog width separates the help section from the
		// about section.
		img = new Image(GraphicsAssets.getRegion("dev_white"));
		img.setPosition(0, y);
		img.setWidth(getWidth());
		img.setHeight(5);
		addContent(img);
		y += img.getHeight() + vSpacing;
		label = new Label(Strings.get("about"), style);
		label.setY(y + vSpacing);
		label.setX((getWidth() - margin) / 2 - label.getWidth() / 2);
		addContent(label);
		y += label.getHeight() + vSpacing;
		label = new Label(new StringBuilder(String.valueOf(Strings
				.get("version"))).append(": ").append(GameSession.version)
				.append(MapCatalog.easyMode ? " (Full Version)"
						: " (Lite Version)").toString(), style);
		label.setY(y + vSpacing);
		label.setX(getWidth() / 2 - label.getWidth() / 2);
		addContent(label);
		y += label.getHeight() + vSpacing * 6;
		label = new Label(Strings.get("sounds"), style);
		label.setWrap(true);
		label.setWidth(getWidth());
		label.setY(y + label.getHeight() / 2 - vSpacing);
		label.setX(hSpacing);
		addContent(label);
		y += label.getHeight() + vSpacing;
		// entries come in pairs: group heading (may be empty), then link
		String[] authors = Strings.get("soundAuthors").split("\r\n");
		i = 0;
		// Buttons are numbered with i, which restarts at 0 after each non-empty heading; a pair
		// with no heading continues the current group. Buttons go four per row, 140 pixels apart,
		// with 80 pixels per row below the most recent label, so i = 5 lands at x 162 on the
		// second row. If the first heading is empty, the buttons hang below the sounds label.
		for (int entry = 0; entry < authors.length / 2; entry++) {
			if (!authors[entry * 2].equals("")) {
				i = 0;
				y = y + vSpacing;
				label = new Label(authors[entry * 2], style);
				label.setY(y);
				label.setX(hSpacing);
				addContent(label);
			}
			MenuButton button = new MenuButton(null, String.valueOf(i + 1), 0);
			button.setSize(130, 70);
			button.setPosition((i % 4) * 140 + 22, label.getY()
					+ label.getHeight() + vSpacing + (i / 4) * 80);
			button.expandLabelCell();

			// The listener receives the button number as its code, plus the index of the link line
			// it opens.
			button.addListener(new SoundAuthorListener(this, i + 1, authors,
					entry * 2 + 1));
			addContent(button);
			// y follows the bottom of the last button, so content after the loop clears the whole
			// grid.
			y = (int) (button.getY() + button.getHeight());
			i++;
		}
		y += vSpacing * 6;
		label = new Label(new StringBuilder(String.valueOf(Strings
				.get("madeByLabel"))).append(":").toString(), style);
		label.setWrap(true);
		label.setWidth(getWidth());
		label.setY(y);
		label.setX(hSpacing);
		label.setHeight(label.getHeight() + vSpacing + vSpacing);
		addContent(label);
		y += label.getHeight() + vSpacing + vSpacing;
		// Both link buttons span the dialog width, less 22 pixels on each side.
		MenuButton b = new MenuButton(null, Strings.get("homePageLabel"), 0);
		b.setSize(getWidth() - 44, 70);
		b.setY(y);
		b.setX(22);
		b.expandLabelCell();
		b.addListener(new HomePageListener(this));
		addContent(b);
		y = (int) (b.getY() + b.getHeight());
		y += vSpacing * 6;
		label = new Label(new StringBuilder(String.valueOf(Strings
				.get("madeUsingLabel"))).append(":").toString(), style);
		label.setWrap(true);
		label.setWidth(getWidth());
		label.setY(y);
		label.setX(hSpacing);
		label.setHeight(label.getHeight() + vSpacing + vSpacing);
		addContent(label);
		y += label.getHeight() + vSpacing + vSpacing;
		b = new MenuButton(null, Strings.get("madeUsingButtonLabel"), 0);
		b.setSize(getWidth() - 44, 70);
		b.setY(y);
		b.setX(22);
		b.expandLabelCell();
		b.addListener(new MadeUsingListener(this));
		addContent(b);
	}
}
