/*
 * Stand-in for the 2D engine's colour (org.andengine): its hash code is the packed ARGB colour that
 * the font calls take.
 */
package org.andengine.util.color;

public class Color {
	public static final Color WHITE = new Color(1, 1, 1, 1);

	private final float mRed, mGreen, mBlue, mAlpha;

	public Color(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
		mAlpha = pAlpha;
	}

	@Override
	public int hashCode() {
		return android.graphics.Color.argb((int) (mAlpha * 255), (int) (mRed * 255), (int) (mGreen * 255), (int) (mBlue * 255));
	}
}
