/*
 * Forwards uncalibrated magnetic field readings to a SensorUpdate callback. The constructor
 * resolves the system sensor, start registers this listener at the fastest rate, and stop
 * unregisters it. Each event passes its timestamp and its first three values.
 */
package com.evrabex.shakymeter;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.Log;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class MagnetometerControl implements SensorEventListener {
    private SensorManager mSensorManager = null;
    private Context mMainContext = null;
    private SensorUpdate mSensorUpdate = null;
    private Sensor mMagneticField = null;
    
    public MagnetometerControl(Context aCtx, SensorUpdate aSensorUpdate) {
        mSensorUpdate = aSensorUpdate;
    	mMainContext = aCtx;
        mSensorManager = (SensorManager)mMainContext.getSystemService(Context.SENSOR_SERVICE);
        // The uncalibrated type needs API level 18, which matches the TargetApi annotation;
        // getDefaultSensor returns null on devices without this sensor.
        mMagneticField = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED);
        Log.d("SENSCTR", "Sensor manager initialized");
    }

    @Override
    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {}

    @Override
    public void onSensorChanged(final SensorEvent event) {
    	// Only the first three values, the raw field on each axis, are forwarded; the event
    	// timestamp is in nanoseconds.
    	mSensorUpdate.sensorUpdate(event.timestamp, event.values[0], event.values[1], event.values[2]);
    }

    public void start() {
        mSensorManager.registerListener(this, mMagneticField, SensorManager.SENSOR_DELAY_FASTEST);
    }

    public void stop() {
        // Unregisters this listener from every sensor it was registered for.
        mSensorManager.unregisterListener(this);
    }
}
