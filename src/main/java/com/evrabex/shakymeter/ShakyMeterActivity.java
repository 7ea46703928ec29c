/*
 * Hosts the AndEngine game in an XML layout that also holds an AdView, and turns accelerometer
 * readings into a shake measure. Resource loading creates the scene manager and loads the help
 * scene, whose scene is the first one shown. While the game runs, the acceleration sensor feeds
 * onAccelerationChanged. It averages the reading magnitudes over windows of just over 70 ms and
 * passes the change between consecutive window averages to the scene manager. Ads are requested
 * when the window gains focus and are shown only after one has loaded.
 */
package com.evrabex.shakymeter;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.CroppedResolutionPolicy;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.SensorDelay;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.AccelerationSensorOptions;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.ui.activity.SimpleLayoutGameActivity;

public class ShakyMeterActivity extends SimpleLayoutGameActivity implements IAccelerationListener {

    protected static final int CAMERA_WIDTH = 480;
    protected static final int CAMERA_HEIGHT = 800;
    Camera mCamera;
    SceneManager mSceneManager;
	
    protected AdView adView = null;
    protected AdRequest mAdRequest = null;
	
    /**
     * State of the averaging window: the previous window's mean, the time that window was closed,
     * and the running sum and count of the current window.
     */
    private double mLastValue = 0.0;
    private long mLastSubmitTime = 0;
    private double mAccelerationSum = 0.0;
    private int mAccelerationCount = 0;
    
    protected Scene mScene = null;
    protected Line[] mLine_t = null;
    protected Line[] mLine_f = null;
    protected int mLineWidth = 1;
    
  
	protected int getLayoutID() {
		return R.layout.activity_main;
	}

	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutmain_renderview;
	}

    public static final String PREFS_NAME = "ShakyPrefsFile";
    
	@Override
	public EngineOptions onCreateEngineOptions() {

	    mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
	    // Fixed portrait 480x800 camera; the cropped policy keeps that aspect ratio by cutting off
	    // screen area rather than stretching.
	    final EngineOptions eop = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new CroppedResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
	    eop.getAudioOptions().setNeedsSound(true);
	    return eop;
	}

	//Load resources, e.g. pictures
	public void onCreateResources() {
		mSceneManager = new SceneManager(this, mEngine, mCamera);
		mSceneManager.mHelpScene = new HelpScene(this);
		mSceneManager.mHelpScene.loadResources();
	}

	// Create a scene. Called from: SimpleBaseGameActivity
	@Override
    protected Scene onCreateScene() {
		mScene = mSceneManager.mHelpScene.createScene();
		return mScene;
    }
    
    // Start the acceleration sensor when the game resumes
    public void onResumeGame() {
    	super.onResumeGame();
        // SensorDelay.UI sets a moderate reading rate; the sensor is switched off again in
        // onPauseGame.
        enableAccelerationSensor(this, new AccelerationSensorOptions(SensorDelay.UI));
    }

    // Stop the acceleration sensor when the game pauses
    public void onPauseGame() {
       super.onPauseGame();
       disableAccelerationSensor();
    }
    
    // Called when window gets visibility
    @Override
	public void onWindowFocusChanged(boolean hasFocus) {
    	if (hasFocus) {
    		if (adView == null) {
    		    adView = findViewById(R.id.adView); // Search for AdView
    		}
    		
    		if (mAdRequest == null) { // Build the AdRequest once
    			mAdRequest = new AdRequest.Builder().build();
    		}
    		// Each focus gain hides the ad and requests a new one; the listener shows it once
    		// loading succeeds.
    		adView.setVisibility(View.INVISIBLE);     // Hide AdView for a moment before we show for real
    		showAdd();                                // Show Ad
    	}
	}
    
	// Call this to fetch and show an AD
    public void showAdd() {
		if ( (adView != null) && (mAdRequest != null) ) {
		    // AdView calls go through runOnUiThread because Android views may only be touched from
		    // the UI thread.
		    this.runOnUiThread(new Runnable() {
			    public void run() {
			    	adView.loadAd(mAdRequest);
			    	adView.setAdListener(new AdListener() {
			    		public void onAdLoaded() {
			                adView.setVisibility(View.VISIBLE);
			            }      
			        });
			    }
		    });
		}
    }
	
	// Call this to hide Ads
    public void hideAdd() {
		if (adView != null) {
	    this.runOnUiThread(new Runnable() {
	    	public void run() {
	    		adView.setVisibility(View.INVISIBLE);
	        }
    	});
		}
    }
	   
	@Override
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {
	}

	@Override
	public void onAccelerationChanged(AccelerationData aData) {
        // Magnitude of the acceleration vector, so only its size counts and not its direction.
        Double currentValue = Math.sqrt(Math.pow(aData.getX(), 2) + Math.pow(aData.getY(), 2) + Math.pow(aData.getZ(), 2));
        mAccelerationCount++;
        mAccelerationSum += currentValue;

        long nowSubmitTime = System.currentTimeMillis();
        if (nowSubmitTime - mLastSubmitTime > 70) {
        	// Change between this window's mean and the previous one: readings of 9.8 and 10.2
        	// average 10.0, and if the window before averaged 9.8, the reported value is 0.2.
        	double diff = Math.abs(mLastValue - (mAccelerationSum/mAccelerationCount));

        	mLastValue = mAccelerationSum / mAccelerationCount;
        	mAccelerationSum = 0;
        	mAccelerationCount = 0;

        	mLastSubmitTime = nowSubmitTime;
        	// Readings that arrive before onCreateResources assigns the scene manager still reset
        	// the window but are not forwarded.
        	if (mSceneManager != null) {
        		mSceneManager.setAcceleration(diff);
        	}
		}        

	}
}
