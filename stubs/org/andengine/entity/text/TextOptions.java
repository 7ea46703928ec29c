/*
 * Stand-in for the 2D engine's text options (org.andengine): the alignment and leading of
 * multi-line text, which the game's one-line texts never use.
 */
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {
	private HorizontalAlign mHorizontalAlign = HorizontalAlign.RIGHT;
	private float mLeading;

	public void setHorizontalAlign(final HorizontalAlign pHorizontalAlign) {
		mHorizontalAlign = pHorizontalAlign;
	}

	public void setLeading(final float pLeading) {
		mLeading = pLeading;
	}
}
