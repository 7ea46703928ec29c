/*
 * Builds a resumed game before each test and gives the tests helpers to drive it. Taps at fixed
 * camera points are dispatched to the render view, accelerometer samples are pushed through the
 * shadow sensor manager, and idle advances the main looper's clock. Each tap ends with a short
 * idle, so engine ticks run and the tap's effects show before the next assertion. The fields hold
 * the controller, the activity and its scene manager, read once at setup.
 */
package com.evrabex.shakymeter;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the game as a player would meet it and gives the tests its hands: taps on the render
 * view, accelerometer samples, the main looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {
	// Places of the buttons in the camera's pixels.
	static final float[] OK = {100, 650}, START = {240, 355}, RESULTS = {360, 630}, HELP = {120, 630},
			BACK = {120, 630}, RESET = {360, 630};

	ActivityController<ShakyMeterActivity> controller;
	ShakyMeterActivity activity;
	SceneManager manager;
	/**
	 * Kept as a field so sample can address its events to this same sensor.
	 */
	Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	@Before
	public void startGame() {
		// Must come before buildActivity, so an accelerometer exists when the activity registers
		// its listener.
		sensors().addSensor(accelerometer);
		// setup runs create, start, postCreate, resume and visible in turn, leaving the game as a
		// player first sees it.
		controller = Robolectric.buildActivity(ShakyMeterActivity.class).setup();
		activity = controller.get();
		// Captured once; a test that later replaces activity.mSceneManager does not change this
		// field.
		manager = activity.mSceneManager;
	}

	ShadowSensorManager sensors() {
		return shadowOf((SensorManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE));
	}

	void idle(long ms) {
		// Runs every message posted to the main looper that falls due within ms, the engine's 16
		// ms ticks among them.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	void touch(int action, float[] at) {
		// Down time and meta state are 0, and the coordinates are taken as camera pixels, one to
		// one.
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, at[0], at[1], 0);
		activity.findViewById(R.id.xmllayoutmain_renderview).dispatchTouchEvent(event);
		// Recycled once dispatched, since obtain takes the event from a shared pool.
		event.recycle();
	}

	void tap(float[] at) {
		touch(MotionEvent.ACTION_DOWN, at);
		touch(MotionEvent.ACTION_UP, at);
		// 20 ms is longer than one 16 ms engine tick, so at least one update runs after the tap.
		idle(20);
	}

	void sample(float x, float y, float z) {
		sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] {x, y, z}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
	}

	SharedPreferences prefs() {
		return activity.getSharedPreferences(ShakyMeterActivity.PREFS_NAME, Context.MODE_PRIVATE);
	}

	Entity main(int index) {
		// Children are found by attach order, so the tests depend on fixed indices such as 13 for
		// the start button.
		return manager.mMainScene.getChildByIndex(index);
	}

	static String text(Entity entity) {
		return ((Text) entity).getText().toString();
	}

	/** Times the game's SoundPool has played a sound. */
	int plays() {
		// Read by reflection from the shadow SoundPool, since the list of played sounds is not
		// exposed.
		return ((List<?>) ReflectionHelpers.getField(shadowOf(activity.getSoundManager().getSoundPool()),
				"playedSounds")).size();
	}
}
