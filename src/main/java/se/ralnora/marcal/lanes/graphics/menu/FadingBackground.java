/*
 * Shows a 720 by 1200 background and its matching overlay beneath a black image whose alpha works
 * as a fade. loadBackground makes the black opaque, unloads the previous textures and queues the
 * new pair on this object's own AssetManager. act then advances the loading each frame until both
 * textures are ready, installs them flipped vertically with linear filtering, and starts lowering
 * the black toward 0.6; while not fading out, the black rises back toward 1. loaded starts true,
 * so act never reads textureNames before the first loadBackground.
 */
package se.ralnora.marcal.lanes.graphics.menu;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import se.ralnora.marcal.lanes.graphics.GraphicsAssets;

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
		setLayoutEnabled(false);

		assets = new AssetManager();

		baseImage = new Image();
		baseImage.setSize( 720f, 1200f );
		add(baseImage);

		overlayImage = new Image();
		overlayImage.setSize( 720f, 1200f );
		add(overlayImage);

		darkOverlay = new Image(GraphicsAssets.getRegion("dev_black"));
		darkOverlay.setSize(720, 1200);
		darkOverlay.setColor(1, 1, 1, 1);

		add(darkOverlay);
	}

	public final void unloadAssets() {
		// Unloads every texture this background's manager holds or has queued.
		assets.clear();
	}

	public final void loadBackground(String texturePath) {
		alpha = 1;
		darkOverlay.setColor(1, 1, 1, alpha);

		assets.clear();
		// Fading out stays off until both textures are loaded, so the screen stays black while
		// loading.
		fadingOut = false;
		loaded = false;

		// Drops the last four characters and appends "_over.png": "maps/city.png" becomes
		// "maps/city_over.png"; the path needs at least four characters or substring throws.
		String overlayPath = texturePath.substring(0, texturePath.length()-4) + "_over.png";
		textureNames = new String[] { texturePath, overlayPath };
		assets.load(textureNames[0], Texture.class);
		assets.load(textureNames[1], Texture.class);
	}

	public final void fadeIn() {
		fadingOut = false;
	}

	@Override
	public final void act(float delta) {
		super.act(delta);

		// Steps are scaled to a 60 fps frame: at delta 1/60 alpha moves 0.01 per frame, so 1 to
		// 0.6 takes about 40 frames.
		float adjustment = 60f * delta;

		if (!loaded)
			if (assets.isLoaded(textureNames[0]) && assets.isLoaded(textureNames[1])) {
				loaded = true;
				fadingOut = true;
				texture = assets.get(textureNames[0], Texture.class);
				texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

				TextureRegion textureRegion = new TextureRegion(texture);
				textureRegion.flip(false, true);
				baseImage.setDrawable( new TextureRegionDrawable(textureRegion));

				overlayTexture = assets.get(textureNames[1], Texture.class);
				if (overlayTexture != null) 
				{
					overlayTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
					TextureRegion overlayTextureRegion = new TextureRegion(
							overlayTexture);
					overlayTextureRegion.flip(false, true);
					overlayImage.setDrawable( new TextureRegionDrawable(
							overlayTextureRegion) );
				}
			} else {
				// update advances the queued loads by one step; it runs only while either texture
				// is still pending.
				assets.update();
			}

		if (fadingOut) {
			// Fading stops once alpha is at or below 0.6, and the last step can land slightly
			// under it; likewise, rising stops at or just above 1.
			if (alpha > 0.6f) {
				alpha -= 0.01f * adjustment;
				darkOverlay.setColor(1, 1, 1, alpha);
			}

		} else if (alpha < 1f) {
			alpha += 0.01f * adjustment;
			darkOverlay.setColor(1, 1, 1, alpha);
		}
	}
}
