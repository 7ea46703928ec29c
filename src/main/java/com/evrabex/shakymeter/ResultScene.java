/*
 * Shows the stored best times over the main scene and lets the player go back or clear them.
 * loadResources must run before createScene, because createScene builds sprites from the regions
 * it loads into the scene's atlas. Five times are kept in shared preferences under the keys
 * 0_place to 4_place. setLastScore merges a new time into them, and refresh copies them into the
 * score panel, which exists only after createScene has run. The back button restores the main
 * scene's buttons and removes this child scene, and reset zeroes all five keys and refreshes.
 */
package com.evrabex.shakymeter;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Vector;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class ResultScene extends NSBaseScene {

	ShakyMeterActivity mActivity;
	private ITextureRegion mBackgroundImage;
	private Sprite mBGImage;
	private ITiledTextureRegion mBackButtonImage, mResetButtonImage;
	private NSWidgetButton mBackButton, mResetButton;
	private NSWidgetScore mNSWidgetScore;
	
	public ResultScene(ShakyMeterActivity aActivity) {
		super(aActivity.getEngine(), 480, 960, aActivity.getTextureManager());
		this.mActivity = aActivity;
		getScene().setBackgroundEnabled(false);
	}

	@Override
	public void loadResources() { // Load Textures here first, then call loadTextures()

		// Each region is created only once, so calling loadResources again does not add it to the
		// atlas a second time.
		if (mBackgroundImage == null) {
			mBackgroundImage = BitmapTextureAtlasTextureRegionFactory.createFromAsset(getTextureAtlas(), mActivity, "result_bg.png", 0, 0);
		}
		if (mBackButtonImage == null) {
			mBackButtonImage = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(getTextureAtlas(), mActivity, "back_button.png", 0, 800, 1, 2);			
		}
		if (mResetButtonImage == null) {
			mResetButtonImage = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(getTextureAtlas(), mActivity, "reset_button.png", 180, 800, 1, 2);
		}

		loadTextures(); // load the above textures
	}

	@Override
	public Scene createScene() {
		
		// The usable height leaves 90 units off the camera height; with the 480x800 camera both
		// buttons sit at y of about 592, each centred in its half of the width.
		float cam_w = mActivity.mCamera.getWidth(), cam_h = mActivity.mCamera.getHeight()-90f;

	    mBGImage = new Sprite(0, 0, mBackgroundImage, getEngine().getVertexBufferObjectManager());	    
	    mBGImage.setAlpha(0.7f);

	    mBackButton = new NSWidgetButton((cam_w/2.0f - mBackButtonImage.getWidth())/2.0f,
				5.0f*cam_h/6.0f,
				mBackButtonImage, getEngine().getVertexBufferObjectManager());
		mBackButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Fades the three main-scene buttons in over one second and registers them for
				// touch again before this child scene is dropped.
				mActivity.mSceneManager.mShowResultsButton.registerEntityModifier(new AlphaModifier(1.0f, 0, 1.0f)); // show button with this modifier
				mActivity.mSceneManager.mMainScene.registerTouchArea(mActivity.mSceneManager.mShowResultsButton);
				mActivity.mSceneManager.mShowHelpButton.registerEntityModifier(new AlphaModifier(1.0f, 0, 1.0f)); // show button with this modifier
				mActivity.mSceneManager.mMainScene.registerTouchArea(mActivity.mSceneManager.mShowHelpButton);
				mActivity.mSceneManager.mShowButtonPic.registerEntityModifier(new AlphaModifier(1.0f, 0, 1.0f)); // show button with this modifier
				mActivity.mSceneManager.mMainScene.registerTouchArea(mActivity.mSceneManager.mShowButtonPic);
				mActivity.mSceneManager.mMainScene.clearChildScene(); // remove result scene and show only main scene again
			}
		});
		
		mResetButton = new NSWidgetButton((cam_w/2.0f - mResetButtonImage.getWidth())/2.0f + cam_w/2.0f,
				5.0f*cam_h/6.0f,
				mResetButtonImage, getEngine().getVertexBufferObjectManager());
		mResetButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				SharedPreferences settings = mActivity.getSharedPreferences(ShakyMeterActivity.PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();

				// Writes 0 to the keys 0_place through 4_place, the same keys that setLastScore
				// and refresh use.
				for (int idx=5; idx>0; idx--) {
					editor.putInt(""+(5-idx)+"_place", 0);
				}
				editor.commit();
				refresh();
			}
		});

	    getScene().attachChild(mBGImage);

	    getScene().attachChild(mBackButton);
	    getScene().registerTouchArea(mBackButton);
	    
	    getScene().attachChild(mResetButton);
	    getScene().registerTouchArea(mResetButton);
	    
	    mNSWidgetScore = new NSWidgetScore(mActivity, getEngine(), getScene(), "DroidSansMono.ttf", 48.0f, 5);

	    return getScene();
	}
	

	/**
	 * Keeps the five largest times, largest first. The five stored values plus the new one are
	 * sorted ascending, then elements 5 down to 1 go to places 0 to 4, which drops the smallest.
	 * With all places at 0 and a new time of 1234, place 0 becomes 1234 and the rest stay 0.
	 */
	public void setLastScore(int time_ms) {
		SharedPreferences settings = mActivity.getSharedPreferences(ShakyMeterActivity.PREFS_NAME, Context.MODE_PRIVATE);
		Vector<Integer> scores = new Vector<Integer>();
		for (int idx=0; idx<5; idx++) {
			scores.add(settings.getInt(""+idx+"_place", 0));
		}
		scores.add(time_ms);
		Collections.sort(scores);
		SharedPreferences.Editor editor = settings.edit();
		for (int idx=5; idx>0; idx--) {
			editor.putInt(""+(5-idx)+"_place", scores.elementAt(idx));
		}
		editor.commit();
	}
	
	public void refresh() {
		if (mNSWidgetScore != null) {
			SharedPreferences settings = mActivity.getSharedPreferences(ShakyMeterActivity.PREFS_NAME, Context.MODE_PRIVATE);
			for (int idx=0; idx<5; idx++) {
				int time = settings.getInt(""+idx+"_place", 0);
				String time_str = "";
				// Times over one hour get a fixed text instead of the numbered seconds format.
				if (time > 60*60*1000) { // 1 hour!!
					time_str = "+1 hour!!";
				} else {
					// Splits milliseconds into whole seconds and hundredths: 12345 ms in the first
					// row shows as ' 1. 12"34'.
					int time_100 = ((time%1000)/10);
					int time_s = (time/1000);
					time_str = String.format(" %d. %d\"%02d", idx+1, time_s, time_100);
				}
				mNSWidgetScore.setEntry(idx, time_str);
			}
		}
	}

}
