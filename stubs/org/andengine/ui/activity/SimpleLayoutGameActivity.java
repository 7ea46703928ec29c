/*
 * Stand-in for the 2D engine's host activity (org.andengine), not the engine itself: it makes the
 * engine from the options, shows the layout, hands the render view's touches to the engine, builds
 * the resources and the first scene, runs the engine's loop while resumed and feeds the
 * accelerometer to a listener. Nothing is drawn.
 */
package org.andengine.ui.activity;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.AccelerationSensorOptions;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class SimpleLayoutGameActivity extends Activity {
	protected Engine mEngine;
	private SensorEventListener mAccelerationListener;

	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		setContentView(getLayoutID());
		findViewById(getRenderSurfaceViewID()).setOnTouchListener((pView, pEvent) -> mEngine.onTouch(pEvent));
		// Resources and the first scene are built right here in onCreate. The engine's activity
		// builds them only once its GL surface has been created, so they come later there.
		onCreateResources();
		mEngine.setScene(onCreateScene());
	}

	@Override
	protected void onResume() {
		super.onResume();
		onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onPauseGame();
	}

	public void onResumeGame() {
		mEngine.start();
	}

	public void onPauseGame() {
		mEngine.stop();
	}

	public Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}

	public SoundManager getSoundManager() {
		return mEngine.getSoundManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	/**
	 * Registers for the default accelerometer at the options' rate; false where there is none.
	 */
	public boolean enableAccelerationSensor(final IAccelerationListener pListener, final AccelerationSensorOptions pOptions) {
		final SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		final Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer == null) {
			return false;
		}
		final AccelerationData data = new AccelerationData();
		mAccelerationListener = new SensorEventListener() {
			@Override
			public void onSensorChanged(final SensorEvent pEvent) {
				data.setValues(pEvent.values);
				pListener.onAccelerationChanged(data);
			}

			@Override
			public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
				pListener.onAccelerationAccuracyChanged(data);
			}
		};
		// The listener is registered straight with SensorManager here, whereas the engine's
		// activity hands this request to its Engine.
		return sensorManager.registerListener(mAccelerationListener, accelerometer, pOptions.getSensorDelay().getDelay());
	}

	public boolean disableAccelerationSensor() {
		if (mAccelerationListener == null) {
			return false;
		}
		((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(mAccelerationListener);
		mAccelerationListener = null;
		return true;
	}
}
