/*
 * Runs the single-player shake round: loadMainResources must run before createMainScene, because
 * createMainScene builds sprites from the texture regions it loads. Tapping the start button
 * registers a repeating TimerHandler driven by the shared mTimerCallback, which steps a counter
 * through countdown, counting, pause and reset states. While the counter is in its counting state,
 * each setAcceleration call drains mLife_proc, and the callback redraws the life cover from that
 * value. Once life reaches 0 the callback stops itself and shows the lazily built ResultScene as a
 * child of the main scene, which the show-results button also reuses.
 */
package com.evrabex.shakymeter;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLES20;

/**
 * @brief This class manages the Main, Help and Result scenes.
 */
public class SceneManager {

	private double mDiffCurrent = 0;
	/**
	 * Exponentially smoothed acceleration, updated in setAcceleration; it drives both the life
	 * drain and the five meter overlays.
	 */
	private double mDiffCurrFltrd = 0;
	private double mDiffSum = 0;
	private int    mDiffCnt = 0;
	/**
	 * Playfield height used to centre sprites. createMainScene reassigns it to camera height minus
	 * 90, but only after mInfoTxt and mLastBestTitle are positioned, so those two use the initial
	 * 710.
	 */
	private float  mValidHeight = 710;

	private DrawText mInfoTxt;
	private DrawText mLastBestTitle;

	private TimerWidget mTimerWidget;
	private TimerWidget mTimerWidgetBest;

	// Engine
	private Engine mEngine;
	private Camera mCamera;
	private ShakyMeterActivity mActivity;

	/**
	 * Current visible scene.
	 */
	private AllScenes mCurrentScene;

	/**
	 * Main Scene
	 */
	protected Scene mMainScene;

	// Shaky meter level textures
	private ITextureRegion mShaky_L1;
	private ITextureRegion mShaky_L2;
	private ITextureRegion mShaky_L3;
	private ITextureRegion mShaky_L4;
	private ITextureRegion mShaky_L5;

	private Sprite mMeter_Life;
	private Sprite mMeter_Life_Cvr;
	private Sprite mMeter_L1;
	private Sprite mMeter_L2;
	private Sprite mMeter_L3;
	private Sprite mMeter_L4;
	private Sprite mMeter_L5;

	private BitmapTextureAtlas mShakyMeter_L1_TA;
	private BitmapTextureAtlas mShakyMeter_L2_TA;
	private BitmapTextureAtlas mShakyMeter_L3_TA;
	private BitmapTextureAtlas mShakyMeter_L4_TA;
	private BitmapTextureAtlas mShakyMeter_L5_TA;

	private BitmapTextureAtlas mLifeTA;
	private ITextureRegion mLifeTR;
	private BitmapTextureAtlas mLifeCvrTA;
	private ITextureRegion mLifeCvrTR;

	private BitmapTextureAtlas mStartButtonTA;
	private ITextureRegion mStartButtonTR;
	private BitmapTextureAtlas mStartButtonBackTA;
	private ITextureRegion mStartButtonBackTR;
	private ButtonSprite mStartButton;
	protected Sprite mShowButtonPic;

	protected NSWidgetButton mShowResultsButton;
	private BitmapTextureAtlas mShowResultsButtonTA;
	private ITiledTextureRegion mShowResultsButtonTR;
	private ITiledTextureRegion mShowButtonPicTR;

	// BEGIN Help stuff
	protected HelpScene mHelpScene;
	protected NSWidgetButton mShowHelpButton;
	private ITiledTextureRegion mShowHelpButtonTR;
	// END Help stuff

	// Results screen
	protected ResultScene mResultScene;

	public enum AllScenes {
		HELP, MAIN, RESULT
	}

	/**
	 * Remaining life in percent; the callback sets it to 100 when counting starts, setAcceleration
	 * lowers it, and it is clamped at 0.
	 */
	protected float mLife_proc = 0;

	/**
	 * TimerCallback for the Main scene. This class implements text appearing
	 * and shaky meter in a sequential manner.
	 */
	class TimerCallback implements ITimerCallback {
		private final int STATE_GET_SET_TXT = 1;
		private final int STATE_GET_SHOW_TXT = 2;
		private final int STATE_GET_HIDE_TXT = 3;
		/**
		 * State counter for onTimePassed: 0 to 2 show GET, SET, GO!, 3 starts counting, 4 counts,
		 * 5 and 6 wind down, and anything higher finishes the round and resets it to 0.
		 */
		private int txt_ctr = 0;
		private int mTime_i = 0;

		private int last_i_time_s=0;

		public void setupText() {
			// The timer widget is created once, on the first run, and centred in the playfield;
			// later runs only reset its counters.
			if (null == mTimerWidget) {
				mTimerWidget = new TimerWidget(mActivity, mEngine, mMainScene,
						"DroidSansMono.ttf", 72.0f);
				mTimerWidget.resetCounters();
				float cam_w = mCamera.getWidth();
				float cam_h = mValidHeight;
				mTimerWidget.setCoordinates(cam_w / 2
						- mTimerWidget.getWidth() / 2, cam_h / 2
						- mTimerWidget.getHeight() / 2);
			} else {
				mTimerWidget.resetCounters();
			}

			// The info text starts fully transparent, so nothing shows until the first fade effect
			// runs.
			mInfoTxt.setColor(1.0f, 1.0f, 1.0f);
			mInfoTxt.setAlpha(0);
			mLastBestTitle.setColor(1.0f, 1.0f, 1.0f);
		}

		/**
		 * True only in the counting state, the only time setAcceleration subtracts life.
		 */
		public boolean subtractLife() {
			return (txt_ctr == 4);
		}

		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			// Every state waits until the info text's current effect reports ready, so the
			// countdown words never overlap and later states run only while that effect stays
			// ready.
			if (mInfoTxt.effectReady()) {
				switch (txt_ctr) {
				case 0:
					// The counter advances only when the fade is accepted; otherwise the same word
					// is retried on the next tick. The shorter 0.05 s period makes those retries
					// fast.
					if (mInfoTxt.setFadeInOutText("GET", 0.05f, 0.0f, 0.7f,
							1.0f, 0.3f, 0.0f)) {
						mSoundDan.play();
						txt_ctr++;
						pTimerHandler.setTimerSeconds(0.05f);
					}
					break;
				case 1:
					if (mInfoTxt.setFadeInOutText("SET", 0.05f, 0.0f, 0.7f,
							1.0f, 0.3f, 0.0f)) {
						mSoundDan.play();
						txt_ctr++;
						pTimerHandler.setTimerSeconds(0.05f);
					}
					break;
				case 2:
					if (mInfoTxt.setFadeInOutText("GO!", 0.05f, 0.0f, 1.0f,
							1.0f, 0.3f, 0.0f)) {
						mSoundDaa.play();
						txt_ctr++;
						pTimerHandler.setTimerSeconds(0.05f);
					}
					break;
				case 3:
					mTimerWidget.softShow(0.5f);
					// Life is refilled here, just before the counting state that lets
					// setAcceleration drain it.
					mLife_proc = 100;
					SharedPreferences tap_scores_pref = mActivity.getSharedPreferences(ShakyMeterActivity.PREFS_NAME, Context.MODE_PRIVATE);
					int bestScore = tap_scores_pref.getInt("0_place", 0);
					// The stored value is split into whole thousands and the remainder in tens, so
					// 12345 becomes 12 and 34 and prints as 12"34.
					int time_100 = (bestScore%1000)/10;
					int time_s = bestScore/1000;
					String time_str = String.format("%d\"%02d", time_s, time_100);
					mLastBestTitle.setText("Best:"+time_str);
					mLastBestTitle.setSoftShow(1);
					txt_ctr++;
					break;
				case 4: // step by step control of the timer widget
					// Each 0.03 s tick advances the widget by 30, and the cover sprite is moved to
					// match the current life.
					mTimerWidget.incrementCounters(30);
					mMeter_Life_Cvr.setPosition((int) ((mCamera.getWidth() - 186)/2),
							(int) ((mValidHeight - 186)/2) - getLifePx(mLife_proc)); // <<-- Going down
					mTime_i += 3;
					pTimerHandler.setTimerSeconds(0.03f); // resume the handler
					
					// Leaves the counting state only once setAcceleration has drained life to 0.
					if (mLife_proc <= 0) {
						txt_ctr++;
					}
					break;
				case 5:
					// A 1.5 s pause after counting ends, marked by a sound, before the timer
					// widget fades out.
					pTimerHandler.setTimerSeconds(1.5f);
					mSoundDaa.play();
					txt_ctr++;
					break;
				case 6:
					mTimerWidget.softHide(0.5f);
					mStartButton.registerEntityModifier(new AlphaModifier(0.5f,
							0.0f, 1.0f));
					mStartButton.setBlendFunction(GLES20.GL_SRC_ALPHA,
							GLES20.GL_ONE_MINUS_SRC_ALPHA);
					// Re-registering the touch area makes the start button tappable again; the
					// click handler unregistered it when the run began.
					mMainScene.registerTouchArea(mStartButton);
					pTimerHandler.setTimerSeconds(0.6f);
					txt_ctr++;
					break;

				default:
					// Stopping the handler ends the round. Resetting txt_ctr lets the next start
					// begin again at GET, and zeroing life leaves the cover at its lowest
					// position.
					mEngine.unregisterUpdateHandler(pTimerHandler);
					txt_ctr = 0;
					mLife_proc = 0;
					mLastBestTitle.setSoftHide(1);

					if (mResultScene == null) {
						mResultScene = new ResultScene(mActivity);
						mResultScene.loadResources();
						mResultScene.createScene();
					}
					// The widget's elapsed time is handed over before refresh, so the result scene
					// shows this run's score.
					mResultScene.setLastScore(mTimerWidget.getTime_ms());
					mResultScene.refresh();
					mMainScene.setChildScene(mResultScene.getScene());

					break;
				}
			}
		}
	}

	/**
	 * One callback instance is shared by every run, so its counter and the timer widget carry over
	 * between rounds.
	 */
	protected TimerCallback mTimerCallback = new TimerCallback();

	// Sounds
	private Sound mSoundDan;
	private Sound mSoundDaa;
	private Sound mSoundTaDaa;

	/**
	 * Constructor that initializes the inner fields.
	 */
	public SceneManager(ShakyMeterActivity act, Engine eng, Camera cam) {
		mActivity = act;
		mEngine = eng;
		mCamera = cam;
	}

	public void loadMainResources() {

		// Each image gets its own atlas sized to it; a region must be created before its atlas is
		// loaded to the GPU.
		mLifeTA = new BitmapTextureAtlas(mActivity.getTextureManager(), 423,
				426);
		mLifeTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mLifeTA, mActivity, "life.png", 0, 0);
		mLifeTA.load();

		mLifeCvrTA = new BitmapTextureAtlas(mActivity.getTextureManager(), 186,
				186);
		mLifeCvrTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mLifeCvrTA, mActivity, "life_cover.png", 0, 0);
		mLifeCvrTA.load();

		mStartButtonTA = new BitmapTextureAtlas(mActivity.getTextureManager(),
				194, 190);
		mStartButtonTR = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mStartButtonTA, mActivity,
						"start_button.png", 0, 0);
		mStartButtonTA.load();

		mStartButtonBackTA = new BitmapTextureAtlas(
				mActivity.getTextureManager(), 190, 190);
		mStartButtonBackTR = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mStartButtonBackTA, mActivity,
						"start_button_back.png", 0, 0);
		mStartButtonBackTA.load();

		// One 480x870 atlas holds three images: the picture at the origin, and the result and help
		// buttons side by side at y 550, each split into two vertical tiles.
		mShowResultsButtonTA = new BitmapTextureAtlas(
				mActivity.getTextureManager(), 480, 870);
		mShowButtonPicTR = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mShowResultsButtonTA, mActivity,
						"show_button_pic.png", 0, 0, 1, 1);
		mShowResultsButtonTR = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mShowResultsButtonTA, mActivity,
						"show_result_button.png", 0, 550, 1, 2);
		mShowHelpButtonTR = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mShowResultsButtonTA, mActivity,
						"show_help_button.png", 240, 550, 1, 2);
		mShowResultsButtonTA.load();

		// The results button is placed at x 240 and the help button at x 0, both at y 550.
		mShowResultsButton = new NSWidgetButton(240, 550, mShowResultsButtonTR,
				mEngine.getVertexBufferObjectManager());
		mShowHelpButton = new NSWidgetButton(0, 550, mShowHelpButtonTR,
				mEngine.getVertexBufferObjectManager());

		mShakyMeter_L1_TA = new BitmapTextureAtlas(
				mActivity.getTextureManager(), 423, 426);
		mShaky_L1 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mShakyMeter_L1_TA, mActivity,
						"shaky_level_1.png", 0, 0);

		mShakyMeter_L2_TA = new BitmapTextureAtlas(
				mActivity.getTextureManager(), 423, 426);
		mShaky_L2 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mShakyMeter_L2_TA, mActivity,
						"shaky_level_2.png", 0, 0);

		mShakyMeter_L3_TA = new BitmapTextureAtlas(
				mActivity.getTextureManager(), 423, 426);
		mShaky_L3 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mShakyMeter_L3_TA, mActivity,
						"shaky_level_3.png", 0, 0);

		mShakyMeter_L4_TA = new BitmapTextureAtlas(
				mActivity.getTextureManager(), 423, 426);
		mShaky_L4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mShakyMeter_L4_TA, mActivity, "shaky_level_4.png", 0, 0);

		mShakyMeter_L5_TA = new BitmapTextureAtlas(
				mActivity.getTextureManager(), 423, 426);
		mShaky_L5 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mShakyMeter_L5_TA, mActivity,
						"shaky_level_5.png", 0, 0);

		// The five level atlases are loaded together, after all their regions exist.
		mShakyMeter_L1_TA.load();
		mShakyMeter_L2_TA.load();
		mShakyMeter_L3_TA.load();
		mShakyMeter_L4_TA.load();
		mShakyMeter_L5_TA.load();
	}

	/**
	 * Here we create the Main Scene.
	 */
	public Scene createMainScene() {
		mMainScene = new Scene();
		mMainScene.setBackground(new Background(0.0f, 0.0f, 0.0f));

		// Create Sounds
		SoundFactory.setAssetBasePath("sfx/");
		try {
			mSoundDan = SoundFactory.createSoundFromAsset(
					mActivity.getSoundManager(), mActivity, "snd1.mp3");
			mSoundDaa = SoundFactory.createSoundFromAsset(
					mActivity.getSoundManager(), mActivity, "snd2.mp3");
			mSoundTaDaa = SoundFactory.createSoundFromAsset(
					mActivity.getSoundManager(), mActivity, "snd3a.mp3");
		} catch (final IOException e) {
			e.printStackTrace();
		}

		// Create text objects
		mInfoTxt = new DrawText(mActivity, mEngine, mMainScene, 3,
				"DroidSansMono.ttf", 72.0f);
		mInfoTxt.setHorizontalAlign(DrawText.Align.CENTER);
		mInfoTxt.setVerticalAlign(DrawText.VerticalAlign.MIDDLE);
		mInfoTxt.setPosition(mCamera.getWidth() / 2, mValidHeight / 2);

		mLastBestTitle = new DrawText(mActivity, mEngine, mMainScene, 16,
				"DroidSansMono.ttf", 52.0f);
		mLastBestTitle.setHorizontalAlign(DrawText.Align.CENTER);
		mLastBestTitle.setVerticalAlign(DrawText.VerticalAlign.BELLOW); // Result is below the line
		mLastBestTitle.setPosition(mCamera.getWidth() / 2 - 100,
				4 * mValidHeight / 5);

		mValidHeight = mCamera.getHeight() - 90;

		VertexBufferObjectManager VBOM = mEngine.getVertexBufferObjectManager();

		// Everything is centred on the level-image size inside the playfield, so the life image
		// and all five overlays share one position.
		int pos_x = (int) ((mCamera.getWidth() - mShaky_L1.getWidth())/2);
		int pos_y = (int) ((mValidHeight - mShaky_L1.getHeight())/2);

		// BEGIN Shaky Meter init
		mMeter_Life = new Sprite(0, 0, mLifeTR, VBOM); 
		mMeter_Life.setPosition(pos_x, pos_y);
		mMeter_Life.setAlpha(1.0f);
		
		mMeter_Life_Cvr = new Sprite(0, 0, mLifeCvrTR, VBOM);
		// The cover is centred, then raised by getLifePx, so full life lifts it by its own height
		// and the cover sinks back to centre as life drains.
		mMeter_Life_Cvr.setPosition((int) ((mCamera.getWidth() - 186)/2), (int) ((mValidHeight - 186)/2) - getLifePx(mLife_proc)); // <<-- Going down
		mMeter_Life_Cvr.setAlpha(1.0f);


		mMeter_L1 = new Sprite(0, 0, mShaky_L1, VBOM);
		mMeter_L1.setPosition(pos_x, pos_y);
		// Each overlay starts invisible; setAcceleration makes it opaque once the smoothed signal
		// passes its threshold.
		mMeter_L1.setAlpha(0.0f);

		mMeter_L2 = new Sprite(0, 0, mShaky_L2, VBOM);
		mMeter_L2.setPosition(pos_x, pos_y);
		mMeter_L2.setAlpha(0.0f);

		mMeter_L3 = new Sprite(0, 0, mShaky_L3, VBOM);
		mMeter_L3.setPosition(pos_x, pos_y);
		mMeter_L3.setAlpha(0.0f);

		mMeter_L4 = new Sprite(0, 0, mShaky_L4, VBOM);
		mMeter_L4.setPosition(pos_x, pos_y);
		mMeter_L4.setAlpha(0.0f);

		mMeter_L5 = new Sprite(0, 0, mShaky_L5, VBOM);
		mMeter_L5.setPosition(pos_x, pos_y);
		mMeter_L5.setAlpha(0.0f);
		// END Shaky Meter init

		mShowButtonPic = new Sprite(0, 0, mShowButtonPicTR, VBOM);
		mShowButtonPic.setPosition(0, 0);
		mMainScene.attachChild(mShowButtonPic);

		mShowResultsButton
				.setOnClickListener(new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if (null == mResultScene) {
							mResultScene = new ResultScene(mActivity);
							mResultScene.loadResources();
							mResultScene.createScene();
						}
						mResultScene.refresh();
						mMainScene.setChildScene(mResultScene.getScene());
					}
				});
		mMainScene.attachChild(mShowResultsButton);

		mShowHelpButton.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Help screen
				setCurrentScene(AllScenes.HELP);

			}
		});
		mMainScene.attachChild(mShowHelpButton);

		// Attach order sets draw order: life and cover first, then the texts, then the overlays,
		// then the start button, which is drawn on top.
		mMainScene.attachChild(mMeter_Life);
		mMainScene.attachChild(mMeter_Life_Cvr);

		// Attach all the meters
		mInfoTxt.attachToScene();
		mLastBestTitle.attachToScene();

		mMainScene.attachChild(mMeter_L1);
		mMainScene.attachChild(mMeter_L2);
		mMainScene.attachChild(mMeter_L3);
		mMainScene.attachChild(mMeter_L4);
		mMainScene.attachChild(mMeter_L5);

		Sprite button_back = new Sprite(0, 0, mStartButtonBackTR, 
				mEngine.getVertexBufferObjectManager());
		button_back.setPosition((int) ((mCamera.getWidth() - button_back.getWidth())/2), 
				(int) ((mValidHeight - button_back.getHeight())/2));
		mMainScene.attachChild(button_back);


		mStartButton = new ButtonSprite(0, 0, 
				mStartButtonTR, mEngine.getVertexBufferObjectManager());
		mStartButton
				.setOnClickListener(new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {

						pButtonSprite.registerEntityModifier(new AlphaModifier(
								0.5f, 1.0f, 0.0f));
						pButtonSprite.setBlendFunction(
								GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
						// During a run the start, results and help buttons are unregistered as
						// touch areas so they cannot be tapped mid-round; the three side items
						// fade over 1 s and the start button over 0.5 s.
						mMainScene.unregisterTouchArea(pButtonSprite);
						
						mShowResultsButton.registerEntityModifier(new AlphaModifier(
								1.0f, 1.0f, 0.0f));
						mShowResultsButton.setBlendFunction(
								GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
						mMainScene.unregisterTouchArea(mShowResultsButton);
						
						
						mShowHelpButton.registerEntityModifier(new AlphaModifier(
								1.0f, 1.0f, 0.0f));
						mShowHelpButton.setBlendFunction(
								GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
						mMainScene.unregisterTouchArea(mShowHelpButton);
						
						mShowButtonPic.registerEntityModifier(new AlphaModifier(
								1.0f, 1.0f, 0.0f));
						mShowButtonPic.setBlendFunction(
								GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
						
						// setupText must run before the handler is registered, because the
						// callback's states use the timer widget it creates; the first tick comes
						// after 0.5 s.
						mTimerCallback.setupText();
						mEngine.registerUpdateHandler(new TimerHandler(0.5f,
								true, mTimerCallback));
					}
				});
		mStartButton.setPosition((int) ((mCamera.getWidth() - mStartButton.getWidth())/2), 
				(int) ((mValidHeight - mStartButton.getHeight())/2));
		mMainScene.attachChild(mStartButton);

		mMainScene.registerTouchArea(mStartButton);

		mMainScene.registerTouchArea(mShowHelpButton);
		
		mMainScene.registerTouchArea(mShowResultsButton);

		return mMainScene;
	}

	/**
	 * Changes shaking function and triggers different actions.
	 * 
	 * @param val
	 *            instant acceleration
	 */
	public void setAcceleration(double val) {

		mDiffCurrent = val;
		// The raw sample always feeds the sum and count, whatever the round state.
		mDiffSum += mDiffCurrent;
		mDiffCnt++;

		// This smoothing keeps 35 percent of the previous value and adds 65 percent of the new
		// one, so a sample of 0.2 after 0 gives 0.13.
		mDiffCurrFltrd = 0.35 * mDiffCurrFltrd + 0.65 * mDiffCurrent; // Filter for sensor signal
		float actualShake;
		// Values below 0.045 count as no shake. Above it the drain is 100 times the square of the
		// smoothed value: 0.1 drains 1 life per sample and 0.2 drains 4.
		if (mDiffCurrFltrd < 0.045) {
			actualShake = 0; // protection
		} else {
			actualShake = (float) (Math.pow((mDiffCurrFltrd) * 100, 2) / 100);
		}

		// Life is drained only while the callback is in its counting state; outside it, the
		// overlays still react to shaking.
		if (mTimerCallback.subtractLife()) {
			// Controlling meter position
			mLife_proc -= actualShake;

			if (mLife_proc < 0) {
				mLife_proc = 0;
			}
		}
		// All five overlays exist only after createMainScene, and L5 is the last one created.
		// Thresholds rise from 0.07 to 0.75, so stronger shaking turns on more stacked levels.
		if (mMeter_L5 != null) {
			mMeter_L1.setAlpha(mDiffCurrFltrd > 0.07 ? 1.0f : 0.0f);
			mMeter_L2.setAlpha(mDiffCurrFltrd > 0.15 ? 1.0f : 0.0f);
			mMeter_L3.setAlpha(mDiffCurrFltrd > 0.25 ? 1.0f : 0.0f);
			mMeter_L4.setAlpha(mDiffCurrFltrd > 0.4 ? 1.0f : 0.0f);
			mMeter_L5.setAlpha(mDiffCurrFltrd > 0.75 ? 1.0f : 0.0f);
		}
	}

	int getLifePx(float aLife) {
		// Life percent scaled to the cover's height: 50 with a 186 px cover gives 93 px. It
		// returns 0 if the cover does not exist yet.
		return (null != mMeter_Life_Cvr) ? (int) ((mMeter_Life_Cvr.getHeight()*aLife)/100)
				: 0;
	}

	public AllScenes getCurrentScene() {
		return mCurrentScene;
	}

	/**
	 * Replaces the engine's scene outright, unlike the result display in the callback, which
	 * attaches the result scene as a child of the main scene. HELP and RESULT need their scene
	 * objects to exist first.
	 */
	public void setCurrentScene(AllScenes currentScene) {
		this.mCurrentScene = currentScene;

		switch (currentScene) {
		case HELP:
			mEngine.setScene(mHelpScene.getScene());
			break;
		case MAIN:
			mEngine.setScene(mMainScene);
			break;
		case RESULT:
			mEngine.setScene(mResultScene.getScene());
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unused")
	private Line[] createLines(int aFFT_samples) {
		VertexBufferObjectManager VBOM = mActivity
				.getVertexBufferObjectManager();

		Line[] line = new Line[aFFT_samples];
		double step = (double) mCamera.getSurfaceWidth() / aFFT_samples;
		for (int idx = 0; idx < aFFT_samples; idx++) {
			line[idx] = new Line((int) (idx * step),
					mCamera.getSurfaceHeight() - 20,
					(int) (((idx + 1) * step)), mCamera.getSurfaceWidth() - 20,
					1.0f, VBOM);
			line[idx].setColor(1.0f, 1.0f, 1.0f);
		}
		return line;
	}
}
