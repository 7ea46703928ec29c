/*
 * Stand-in for the 2D engine's timer callback (org.andengine).
 */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
