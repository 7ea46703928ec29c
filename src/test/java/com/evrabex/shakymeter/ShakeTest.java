/*
 * Checks how accelerometer readings become shake levels and life loss. Readings are averaged over
 * 70 ms windows, and the change between window averages is passed to setAcceleration. Those
 * changes light levels 7 to 11 cumulatively at set thresholds. Only after the run has started do
 * they drain life by a hundred times the square of a filtered value, and never below zero.
 */
package com.evrabex.shakymeter;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ShakeTest extends GameHarness {
	int litLevels() {
		int lit = 0;
		for (int level = 7; level <= 11; level++) {
			// Cumulative: a lit level means every lower one is lit too.
			if (main(level).getAlpha() == 1) {
				assertEquals(level - 7, lit++);
			}
		}
		return lit;
	}

	@Test
	public void shakingLightsLevelsAndHoldingStillDimsThem() {
		tap(OK);
		sample(0, 0, 9.8f);
		assertEquals(5, litLevels());
		// Six 80 ms waits with the same reading give changes of zero, which must dim every level
		// again.
		for (int window = 0; window < 6; window++) {
			idle(80);
			sample(0, 0, 9.8f);
		}
		assertEquals(0, litLevels());
	}

	@Test
	public void readingsAreAveragedOver70msWindowsAndTheChangeIsReported() {
		final List<Double> reported = new ArrayList<Double>();
		// The replacement records each reported value instead of acting on it; samples reach it
		// through activity.mSceneManager.
		activity.mSceneManager = new SceneManager(activity, activity.getEngine(), activity.mCamera) {
			@Override
			public void setAcceleration(double val) {
				reported.add(val);
			}
		};
		// The first reading, length 5 from (3, 4, 0), is reported at once as a change of 5. By 80
		// ms the next readings average 7, so 7 - 5 = 2 is reported.
		sample(3, 4, 0);
		idle(20);
		sample(0, 0, 6);
		idle(20);
		sample(0, 0, 8);
		idle(40);
		sample(0, 0, 7);
		assertEquals(List.of(5.0, 2.0), reported);
	}

	@Test
	public void levelsLightCumulativelyAtTheirThresholds() {
		tap(OK);
		// Each value is sent 30 times so the filter settles; 0.06 lights nothing and each later
		// value lights one more, up to all five at 1.0.
		double[] values = {0.06, 0.1, 0.2, 0.3, 0.5, 1.0};
		for (int lit = 0; lit < values.length; lit++) {
			for (int idx = 0; idx < 30; idx++) {
				manager.setAcceleration(values[lit]);
			}
			assertEquals(lit, litLevels());
		}
	}

	@Test
	public void lifeDrainsAsHundredTimesFilteredSquaredOnlyWhileCountingDownToZero() {
		tap(OK);
		manager.mLife_proc = 100;
		// Before the run, even a large change leaves life at 100.
		manager.setAcceleration(1.0);
		assertEquals(100, manager.mLife_proc, 0);
		for (int idx = 0; idx < 20; idx++) {
			// Twenty zeros bring the filter close to zero before the run starts.
			manager.setAcceleration(0);
		}
		tap(START);
		// 5 s covers the GET, SET, GO! countdown, so counting is under way.
		idle(5000);
		// The filter gives 0.65 * 0.06 = 0.039, too small to drain. The next 0.2 gives 0.35 *
		// 0.039 + 0.65 * 0.2, about 0.144, so life drops by about 2.06 to 97.94.
		manager.setAcceleration(0.06);
		assertEquals(100, manager.mLife_proc, 0);
		manager.setAcceleration(0.2);
		double filtered = 0.35 * 0.65 * 0.06 + 0.65 * 0.2;
		assertEquals(100 - 100 * filtered * filtered, manager.mLife_proc, 1e-3);
		// A change of 10 would drain thousands, and life must stop at exactly 0.
		manager.setAcceleration(10);
		assertEquals(0, manager.mLife_proc, 0);
	}
}
