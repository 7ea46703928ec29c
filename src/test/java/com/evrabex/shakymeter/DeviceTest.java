/*
 * Checks the game's ties to the device: the accelerometer listener, the banner ad and the
 * magnetometer control. The accelerometer must have a listener only while the activity is resumed.
 * The ad is requested on window focus and shown only once loaded. A magnetometer control passes
 * each sample to its callback until stopped. Each test starts from the resumed game that the
 * inherited setup builds, and drives it through the activity controller and the shadow sensor
 * manager.
 */
package com.evrabex.shakymeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.hardware.Sensor;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

public class DeviceTest extends GameHarness {
	@Test
	public void accelerometerIsOnOnlyWhileResumed() {
		// After setup the activity is resumed, so exactly one listener is expected, on the
		// accelerometer the harness added before building the activity.
		assertEquals(1, sensors().getListeners().size());
		assertTrue(sensors().hasListener(sensors().getListeners().get(0), accelerometer));
		// Pausing must unregister that listener and resuming must register one again.
		controller.pause();
		assertTrue(sensors().getListeners().isEmpty());
		controller.resume();
		assertEquals(1, sensors().getListeners().size());
	}

	@Test
	public void focusAsksForAnAdThatShowsOnceLoadedUntilHidden() {
		AdView ad = activity.findViewById(R.id.adView);
		controller.windowFocusChanged(true);
		// The request is read from the activity right after the focus gain; the ad stays invisible
		// until its listener hears that an ad loaded.
		AdRequest request = activity.mAdRequest;
		assertNotNull(request);
		assertEquals(View.INVISIBLE, ad.getVisibility());
		ad.getAdListener().onAdLoaded();
		assertEquals(View.VISIBLE, ad.getVisibility());
		activity.hideAdd();
		assertEquals(View.INVISIBLE, ad.getVisibility());
		// A second focus gain must reuse the first request object, not build a new one.
		controller.windowFocusChanged(true);
		assertSame(request, activity.mAdRequest);
	}

	@Test
	public void magnetometerForwardsEachSampleUntilStopped() {
		Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED);
		sensors().addSensor(magnetic);
		final List<String> seen = new ArrayList<String>();
		// The callback records each sample as timestamp, colon, then x y z, so the whole delivery
		// can be compared as one string.
		MagnetometerControl control = new MagnetometerControl(activity,
				(now, x, y, z) -> seen.add(now + ": " + x + " " + y + " " + z));
		control.start();
		assertTrue(sensors().hasListener(control, magnetic));
		// Six values are sent, the count an uncalibrated magnetic reading carries; only the first
		// three and timestamp 42 are expected at the callback.
		sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetic)
				.setValues(new float[] {1, 2, 3, 0, 0, 0}).setTimestamp(42).build(), magnetic);
		control.stop();
		assertTrue(!sensors().hasListener(control));
		assertEquals(List.of("42: 1.0 2.0 3.0"), seen);
	}
}
