/*
 * Stand-in for the 2D engine's texture region (org.andengine): its size.
 */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
