/*
 * Shows a help screen with a full-screen image and a confirm button, built on NSBaseScene's single
 * atlas. loadResources must run before createScene, because createScene uses the texture regions
 * it creates. createScene stretches the image to the camera size and places the button near the
 * bottom. A tap builds the main scene through the activity's scene manager if it does not exist
 * yet, then switches to it.
 */
package com.evrabex.shakymeter;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class HelpScene extends NSBaseScene {
	private Sprite mSplash;
	private NSWidgetButton mGotItButton;
    private ITextureRegion mSplashImage;
    private ITiledTextureRegion mGotItButtonImage;
    ShakyMeterActivity mActivity;

	public HelpScene(ShakyMeterActivity aActivity) {
		// A 480×960 atlas holds both images; no colour arguments are passed, so the background is
		// black.
		super(aActivity.getEngine(), 480,960, aActivity.getTextureManager());
		mActivity = aActivity;
	}

	@Override
	public void loadResources() {
		// Regions are created only once, so a repeated call adds nothing new, and loadTextures
		// then loads the atlas at most once.
		if (mSplashImage == null) {
			mSplashImage = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.getTextureAtlas(), 
					mActivity, "HelpKaren.png", 
					0, 0);
		}
		if (mGotItButtonImage == null) {
		    // The button image starts 800 pixels down the atlas and is cut into 1 column and 2
		    // rows, giving the button two tiles for its states.
		    mGotItButtonImage = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.getTextureAtlas(), 
		    		mActivity, "ok_button.png", 
		    		0,800, 
		    		1, 2);
		}
		this.loadTextures();
	}

	@Override
	public Scene createScene() {
		float cam_w = mActivity.mCamera.getWidth();
		float cam_h = mActivity.mCamera.getHeight();
		mSplash = new Sprite(0, 0,
				this.getEngine().getCamera().getWidth(),
				this.getEngine().getCamera().getHeight(),
				mSplashImage, this.getEngine().getVertexBufferObjectManager());
		mGotItButton = new NSWidgetButton(
				0.8f * (cam_w / 2 - mGotItButtonImage.getWidth()) / 2, 
				(float)(cam_h - 184.0), 
				mGotItButtonImage, 
				this.getEngine().getVertexBufferObjectManager());
		mGotItButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(final ButtonSprite pButtonSprite, 
					final float pTouchAreaLocalX, 
					final float pTouchAreaLocalY) {
	    		// The main scene is built on the first tap only; later taps just switch to it.
	    		if (mActivity.mSceneManager.mMainScene == null) {
	    			mActivity.mSceneManager.loadMainResources();
	    			mActivity.mSceneManager.createMainScene();
	    		}
	    		mActivity.mSceneManager.setCurrentScene(SceneManager.AllScenes.MAIN);
			}
		});
		this.getScene().attachChild(mSplash);
		this.getScene().attachChild(mGotItButton);
		// Without this registration the scene would not deliver taps to the button.
		this.getScene().registerTouchArea(mGotItButton);
		mActivity.showAdd();
		return this.getScene();

	}

}
