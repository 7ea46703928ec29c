/*
 * Callback contract that receives a timestamp and the three axis readings.
 */
package com.evrabex.shakymeter;

public interface SensorUpdate {
	public void sensorUpdate(long now, float x, float y, float z);
}
