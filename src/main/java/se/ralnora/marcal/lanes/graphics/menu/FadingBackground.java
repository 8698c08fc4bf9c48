package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import se.ralnora.marcal.lanes.graphics.GraphicsAssets;

/**
 * Full-screen background that loads a texture and its overlay asynchronously, then fades a black
 * cover from opaque down to 0.6 alpha.
 */
public final class FadingBackground extends Table {

	private String[] textureNames;
	private Texture texture;
	private Texture overlayTexture;
	private boolean fadingOut = true;
	private float alpha;
	private boolean loaded = true;
	private AssetManager assets;
	private final Image baseImage;
	private final Image overlayImage;
	private final Image darkOverlay;

	public FadingBackground() {
		this.alpha = 1;
		e(false);

		assets = new AssetManager();

		baseImage = new Image();
		baseImage.c( 720f, 1200f );
		e(baseImage);

		overlayImage = new Image();
		overlayImage.c( 720f, 1200f );
		e(overlayImage);

		darkOverlay = new Image(GraphicsAssets.getRegion("dev_black"));
		darkOverlay.c(720, 1200);
		darkOverlay.b(1, 1, 1, 1);

		e(darkOverlay);
	}

	public final void unloadAssets() {
		assets.e();
	}

	public final void loadBackground(String texturePath) {
		alpha = 1;
		darkOverlay.b(1, 1, 1, alpha);

		// Drops any previously loaded textures before queuing the new pair. Any texture that was
		// handed out earlier becomes invalid.
		assets.e();
		fadingOut = false;
		loaded = false;

		// Assumes the path ends in a four-character extension. For example, "map.png" becomes
		// "map_over.png".
		String overlayPath = texturePath.substring(0, texturePath.length()-4) + "_over.png";
		textureNames = new String[] { texturePath, overlayPath };
		assets.b(textureNames[0], Texture.class);
		assets.b(textureNames[1], Texture.class);
	}

	public final void fadeIn() {
		fadingOut = false;
	}

	@Override
	public final void a(float delta) {
		super.a(delta);

		float adjustment = 60f * delta;

		if (!loaded)
			if (assets.c(textureNames[0]) && assets.c(textureNames[1])) {
				loaded = true;
				fadingOut = true;
				texture = assets.a(textureNames[0], Texture.class);
				texture.b(TextureFilter.Linear, TextureFilter.Linear);

				// The texture is flipped vertically before being shown in the image.
				TextureRegion textureRegion = new TextureRegion(texture, (byte) 0);
				textureRegion.a(false, true);
				baseImage.a( new TextureRegionDrawable(textureRegion));

				overlayTexture = assets.a(textureNames[1], Texture.class);
				if (overlayTexture != null) 
				{
					overlayTexture.b(TextureFilter.Linear, TextureFilter.Linear);
					TextureRegion overlayTextureRegion = new TextureRegion(
							overlayTexture, (byte) 0);
					overlayTextureRegion.a(false, true);
					overlayImage.a( new TextureRegionDrawable(
							overlayTextureRegion) );
				}
			} else {
				assets.a();
			}

		// Fades out only down to 0.6, so the background stays partly dimmed. Fading in goes back
		// to fully opaque.
		if (fadingOut) {
			if (alpha > 0.6f) {
				alpha -= 0.01f * adjustment;
				darkOverlay.b(1, 1, 1, alpha);
			}

		} else if (alpha < 1f) {
			alpha += 0.01f * adjustment;
			darkOverlay.b(1, 1, 1, alpha);
		}
	}
}
