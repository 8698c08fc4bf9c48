/*
 * Draws a running level for the menu: the level's background texture, then the game session's
 * sprites, then a score popup layer. The constructor loads the level texture and, when the
 * matching "_over.png" load returns non-null, builds an overlay image and adds a MenuOverlayLayer
 * for this backdrop to the session's sprites. It registers one shared BonusTextListener on every
 * CountNode in the session. An image covering the whole area sends touches to TouchSelectListener.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import se.ralnora.marcal.lanes.GameSession;
import se.ralnora.marcal.lanes.graphics.GraphicsAssets;
import se.ralnora.marcal.lanes.graphics.feedback.ScorePopupLayer;
import se.ralnora.marcal.lanes.model.vehicle.node.BonusListener;
import se.ralnora.marcal.lanes.model.vehicle.node.CountNode;

public final class LevelBackdrop extends Table {

	private Image backgroundImage;

	GameSession game;
	Image overlayImage;

	ScorePopupLayer scorePopups;

	/**
	 * A running average of the frame delta, each frame capped at 0.025 seconds.
	 */
	private float smoothedDelta;

	private BonusListener bonusListener;

	public LevelBackdrop(GameSession gameSession) {
		game = gameSession;

		scorePopups = new ScorePopupLayer();

		smoothedDelta = 0f;
		bonusListener = new BonusTextListener(this);

		// With layout off, the touch area keeps the 720 by 1200 size set here.
		setLayoutEnabled(false);

		Texture texture = GraphicsAssets.loadTexture(gameSession.getLevelName());
		TextureRegion textureRegion = new TextureRegion(texture);
		textureRegion.flip(false, true);

		backgroundImage = new Image(textureRegion);
		backgroundImage.setSize(720, 1200);

		// Same naming rule as FadingBackground: drop the last four characters of the level name
		// and append "_over.png".
		texture = GraphicsAssets.loadTexture(
				gameSession.getLevelName().substring(0, gameSession.getLevelName().length() - 4) + "_over.png");

		if (texture != null) {
			textureRegion = new TextureRegion(texture);
			textureRegion.flip(false, true);

			overlayImage = new Image(textureRegion);
			overlayImage.setSize(720, 1200);

			gameSession.getSprites().add(new MenuOverlayLayer(this));
		}

		for (int i = 0; i < gameSession.getNodes().size(); i++) {
			if( gameSession.getNodes().get(i) instanceof CountNode ) {
				((CountNode) gameSession.getNodes().get(i)).addListener(bonusListener);
			}
		}

		// An Image with no drawable still has 720 by 1200 bounds, so touches anywhere on the
		// backdrop reach its listener.
		Image touchArea = new Image();
		touchArea.setSize(720, 1200);
		add(touchArea);

		touchArea.addListener(new TouchSelectListener(this));
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) { 

		// Assumes the stage draws with a SpriteBatch; any other Batch type makes this cast throw.
		SpriteBatch spriteBatch = (SpriteBatch) batch;
		backgroundImage.draw(spriteBatch, parentAlpha);

		game.getSprites().render( spriteBatch );

		scorePopups.render(spriteBatch, null);
	}

	@Override
	public final void act(float delta) { 
		super.act(delta);

		// Capping, then averaging with the last value: after a smoothed 0.016, a 0.1-second frame
		// gives (0.016 + 0.025) / 2 = 0.0205.
		float adjustment = delta > 0.025f ? 0.025f : delta;
		smoothedDelta = (smoothedDelta + adjustment) / 2f;	
	}
}
