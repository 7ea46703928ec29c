/*
 * Stand-in for the 2D engine's font (org.andengine): loaded once, measured with Android's Paint.
 */
package org.andengine.opengl.font;

import android.graphics.Paint;

public interface IFont {
	void load();

	Paint getPaint();
}
