/*
 * A reusable popup label that drifts and fades after start is called. ScorePopupLayer supplies the
 * font and calls draw every frame. The timer runs from 0 to 50, and draw does nothing once it
 * reaches 50.
 */
package se.ralnora.marcal.lanes.graphics.feedback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import se.ralnora.marcal.lanes.b.SoundManager;

final class FloatingLabel {
	
	final ScorePopupLayer owner;
	private int x, y;
	private float timer;
	private Label label;
	
	public FloatingLabel(ScorePopupLayer owner) {
		this.owner = owner;
		// Starting at 50 keeps a new label hidden until start resets the timer.
		timer = 50f;
		
		LabelStyle style = new LabelStyle(owner.font, Color.WHITE);
		label = new Label("+1", style);
	}
	
	public void start(int x, int y, String text) {
		this.x = x;
		this.y = y;
		timer = 0;
		label.setText(text != null ? text : "+1");
		
		SoundManager.carPassed.playRandom();
	}
	
	public void draw(SpriteBatch batch) {
		if (timer < 50) {
			// Centred horizontally on x; y shifts by minus the timer, so the label moves one unit
			// per timer step.
			label.setPosition(x - label.getWidth() / 2, y - timer);
			// Alpha falls linearly; for example, timer 25 gives (50 - 25) / 50 = 0.5.
			label.draw(batch, (50 - timer) / 50f);
			// Advances 60 per second of frame time, so the fade lasts about 50 / 60 ≈ 0.83 s at
			// any frame rate.
			timer += 60 * Gdx.graphics.getDeltaTime();
		}
	}
}
