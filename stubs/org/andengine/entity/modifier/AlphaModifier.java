/*
 * Stand-in for the 2D engine's alpha modifier (org.andengine): the entity's alpha goes linearly
 * from one value to another over the duration and ends at the second.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class AlphaModifier {
	private final float mDuration, mFromAlpha, mToAlpha;
	private float mSecondsElapsed;

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		mDuration = pDuration;
		mFromAlpha = pFromAlpha;
		mToAlpha = pToAlpha;
	}

	/**
	 * Returns true once the modifier is done.
	 */
	public boolean onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		mSecondsElapsed = Math.min(mSecondsElapsed + pSecondsElapsed, mDuration);
		final float progress = mDuration > 0 ? mSecondsElapsed / mDuration : 1;
		pEntity.setAlpha(mFromAlpha + (mToAlpha - mFromAlpha) * progress);
		return mSecondsElapsed >= mDuration;
	}
}
