/*
 * Stand-in for the 2D engine's accelerometer options (org.andengine): the rate.
 */
package org.andengine.input.sensor.acceleration;

import org.andengine.input.sensor.SensorDelay;

public class AccelerationSensorOptions {
	private final SensorDelay mSensorDelay;

	public AccelerationSensorOptions(final SensorDelay pSensorDelay) {
		mSensorDelay = pSensorDelay;
	}

	public SensorDelay getSensorDelay() {
		return mSensorDelay;
	}
}
