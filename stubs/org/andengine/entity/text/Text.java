/*
 * Stand-in for the 2D engine's text (org.andengine): one line of at most its capacity in
 * characters, as wide as Android's Paint measures it and as high as the font's line.
 */
package org.andengine.entity.text;

import android.graphics.Paint;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {
	private final IFont mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		setPosition(pX, pY);
		mFont = pFont;
		mCharactersMaximum = pCharactersMaximum;
		setText(pText);
	}

	public void setText(final CharSequence pText) {
		if (pText.length() > mCharactersMaximum) {
			throw new IllegalArgumentException("Text '" + pText + "' is longer than " + mCharactersMaximum + " characters");
		}
		mText = pText;
	}

	public CharSequence getText() {
		return mText;
	}

	public void setTextOptions(final TextOptions pTextOptions) {
	}

	@Override
	public float getWidth() {
		return mFont.getPaint().measureText(mText, 0, mText.length());
	}

	@Override
	public float getHeight() {
		final Paint.FontMetrics metrics = mFont.getPaint().getFontMetrics();
		return metrics.descent - metrics.ascent;
	}
}
