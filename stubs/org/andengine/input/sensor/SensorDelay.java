/*
 * Stand-in for the 2D engine's sensor rates (org.andengine), as Android's SensorManager names them.
 */
package org.andengine.input.sensor;

import android.hardware.SensorManager;

public enum SensorDelay {
	UI(SensorManager.SENSOR_DELAY_UI);

	private final int mDelay;

	SensorDelay(final int pDelay) {
		mDelay = pDelay;
	}

	public int getDelay() {
		return mDelay;
	}
}
