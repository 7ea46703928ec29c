/*
 * Shows an elapsed-time readout on an AndEngine scene: a large seconds field with two half-size
 * digits beside it, stacked top and bottom. The constructor lays the pieces out around a zero
 * origin and then moves the group, keeping their relative offsets. incrementCounters carries added
 * milliseconds up through the fields and pushes each field to its text; getTime_ms sums the fields
 * back.
 */
package com.evrabex.shakymeter;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleLayoutGameActivity;

class TimerWidget {

	private SimpleLayoutGameActivity mActivity;
	private Engine mEngine;
	private Scene mScene;

	private DrawText mSecondCtr;
	private DrawText mSecond_10_Ctr;
	private DrawText mSecond_100_Ctr;
	
	/**
	 * getTime_ms weights these four fields 1000, 100, 10 and 1 ms; after incrementCounters each of
	 * the lower three stays below 10.
	 */
	private int mSeconds = 0;
	private int mSeconds_10 = 0;
	private int mSeconds_100 = 0;
	private int mSeconds_1000 = 0;
	
	private float mX = 0, mY = 0;
	private float mWidth = 0, mHeight = 0;
	
	private float mSCtr_10_X = 0, mSCtr_10_Y = 0;
	private float mSCtr_100_X = 0, mSCtr_100_Y = 0;
	
	public TimerWidget (SimpleLayoutGameActivity aActivity, Engine aEngine,
						Scene aScene, String aFontFace, float aFontSize) {
		mActivity = aActivity;
		mEngine = aEngine;
		mScene = aScene;
		
		mSecondCtr = new DrawText(mActivity, mEngine, mScene, 2, aFontFace, aFontSize);
		mSecondCtr.setHorizontalAlign(DrawText.Align.RIGHT);
		
		mSecond_10_Ctr = new DrawText(mActivity, mEngine, mScene, 1, aFontFace, aFontSize/2);
		mSecond_100_Ctr = new DrawText(mActivity, mEngine, mScene, 1, aFontFace, aFontSize/2);
		
		mX = 0;
		mY = 0;
		
		// Both small digits sit right of the widest seconds text, with a gap of a tenth of the
		// font size; the lower digit is bottom-aligned with a 5-unit inset.
		mSCtr_10_X = mSecondCtr.getMaxTextWidth() + (aFontSize/10);
		mSCtr_10_Y = mY + 5;
		
		mSCtr_100_X = mSecondCtr.getMaxTextWidth() + (aFontSize/10);
		mSCtr_100_Y = mY + mSecondCtr.getMaxHeight() - mSecond_100_Ctr.getMaxHeight() - 5;
		
		mWidth = mSCtr_100_X + mSecond_100_Ctr.getMaxTextWidth();
		mHeight = mSecondCtr.getMaxHeight();
		
		// The offsets above assume a zero origin, so this moves all three pieces together.
		setCoordinates(100,100);
		
		mSecondCtr.attachToScene();
		mSecond_10_Ctr.attachToScene();
		mSecond_100_Ctr.attachToScene();
	}
	
	public void setSeconds(int aSeconds) {
		mSeconds = aSeconds;
		// Only the display wraps at 60; mSeconds keeps the full count, so getTime_ms still sees 75
		// s as 75000 ms.
		mSecondCtr.setText(String.valueOf(mSeconds%60));
	}
	
	public void setSeconds_10(int aSeconds_10) {
		mSeconds_10 = aSeconds_10;
		mSecond_10_Ctr.setText(String.valueOf(mSeconds_10%10));
	}
	
	public void setSeconds_100(int aSeconds_100) {
		mSeconds_100 = aSeconds_100;
		mSecond_100_Ctr.setText(String.valueOf(mSeconds_100%10));
	}
	
	public void incrementCounters() {
		incrementCounters(10);
	}
	
	/**
	 * Example carry for fields 3, 9, 9, 5 (3995 ms) plus 10: 15 thousandths carry 1 to make 10
	 * hundredths, which carry to 10 tenths, which carry to 4 seconds, giving 4, 0, 0, 5 (4005 ms).
	 */
	public void incrementCounters(int aMilliSeconds) {
		mSeconds_1000 += aMilliSeconds;

		mSeconds_100 += mSeconds_1000/10;
		mSeconds_1000 = mSeconds_1000%10;
		
		mSeconds_10 += mSeconds_100/10;
		mSeconds_100 = mSeconds_100%10;
		
		mSeconds += mSeconds_10/10;
		mSeconds_10 = mSeconds_10%10;
		
		setSeconds(mSeconds);
		setSeconds_10(mSeconds_10);
		setSeconds_100(mSeconds_100);
	}
	
	public int getTime_ms () {
		return (mSeconds*1000 + mSeconds_10*100 + mSeconds_100*10 + mSeconds_1000*1);
	}
	
	public void resetCounters() {
		setSeconds(0);
		setSeconds_10(0);
		setSeconds_100(0);
		
		// This field has no text, so it is cleared directly.
		mSeconds_1000 = 0;
	}
	
	/**
	 * Moves by the difference from the current origin, so each small digit keeps its offset from
	 * the seconds text.
	 */
	public void setCoordinates(float aX, float aY) {
		float	rshift_x, rshift_y;
		
		rshift_x = aX - mX;
		rshift_y = aY - mY;
		
		mX = mX + rshift_x;
		mY = mY + rshift_y;
		
		mSCtr_10_X += rshift_x;
		mSCtr_10_Y += rshift_y;
		
		mSCtr_100_X += rshift_x;
		mSCtr_100_Y += rshift_y;
		
		mSecondCtr.setPosition(mX, mY);
		mSecond_10_Ctr.setPosition(mSCtr_10_X, mSCtr_10_Y);
		mSecond_100_Ctr.setPosition(mSCtr_100_X, mSCtr_100_Y);
	}
	
	public float getX () {
		return mX;
	}
	
	public float getY () {
		return mY;
	}
	
	public float getWidth () {
		return mWidth;
	}
	
	public float getHeight () {
		return mHeight;
	}

	public void show() {
		mSecondCtr.show();
		mSecond_10_Ctr.show();
		mSecond_100_Ctr.show();
	}

	public void softShow(float aDuration) {
		mSecondCtr.setSoftShow(aDuration);
		mSecond_10_Ctr.setSoftShow(aDuration);
		mSecond_100_Ctr.setSoftShow(aDuration);
	}

	public void hide() {
		mSecondCtr.hide();
		mSecond_10_Ctr.hide();
		mSecond_100_Ctr.hide();
	}

	public void softHide(float aDuration) {
		mSecondCtr.setSoftHide(aDuration);
		mSecond_10_Ctr.setSoftHide(aDuration);
		mSecond_100_Ctr.setSoftHide(aDuration);
	}
}
