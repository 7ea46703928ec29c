/*
 * Stand-in for the 2D engine's timer (org.andengine): counts the engine's elapsed seconds and calls
 * its callback when the interval is reached; a repeating one then counts again from zero with the
 * interval that setTimerSeconds set.
 */
package org.andengine.engine.handler.timer;

public class TimerHandler {
	private final boolean mAutoReset;
	private final ITimerCallback mTimerCallback;
	private float mTimerSeconds;
	private float mSecondsElapsed;
	private boolean mDone;

	public TimerHandler(final float pTimerSeconds, final boolean pAutoReset, final ITimerCallback pTimerCallback) {
		mTimerSeconds = pTimerSeconds;
		mAutoReset = pAutoReset;
		mTimerCallback = pTimerCallback;
	}

	public void setTimerSeconds(final float pTimerSeconds) {
		mTimerSeconds = pTimerSeconds;
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (mDone) {
			return;
		}
		mSecondsElapsed += pSecondsElapsed;
		if (mSecondsElapsed >= mTimerSeconds) {
			mSecondsElapsed = 0;
			mDone = !mAutoReset;
			mTimerCallback.onTimePassed(this);
		}
	}
}
