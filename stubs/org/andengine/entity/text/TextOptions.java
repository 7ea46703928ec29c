/*
 * Stand-in for the 2D engine's text options (org.andengine): the alignment and leading of
 * multi-line text. The game's texts are one line each and nothing is drawn, so neither is kept.
 */
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {
	public void setHorizontalAlign(final HorizontalAlign pHorizontalAlign) {
	}

	public void setLeading(final float pLeading) {
	}
}
