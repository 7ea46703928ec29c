/*
 * Stand-in for the 2D engine's accelerometer sample (org.andengine): the last values.
 */
package org.andengine.input.sensor.acceleration;

public class AccelerationData {
	private final float[] mValues = new float[3];

	public void setValues(final float[] pValues) {
		System.arraycopy(pValues, 0, mValues, 0, 3);
	}

	public float getX() {
		return mValues[0];
	}

	public float getY() {
		return mValues[1];
	}

	public float getZ() {
		return mValues[2];
	}
}
