/*
 * Stand-in for the 2D engine's font (org.andengine): a typeface at a size, held in a Paint. There
 * is no glyph texture to load, since nothing is drawn.
 */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font implements IFont {
	private final Paint mPaint = new Paint();

	public Font(final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.setColor(pColor);
	}

	@Override
	public void load() {
	}

	@Override
	public Paint getPaint() {
		return mPaint;
	}
}
