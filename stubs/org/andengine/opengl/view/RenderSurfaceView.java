/*
 * Stand-in for the 2D engine's render view (org.andengine): a plain view whose touches the host
 * activity hands to the engine. Nothing is drawn.
 */
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RenderSurfaceView extends View {
	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}
}
