/*
 * Stand-in for the 2D engine's tiled texture region (org.andengine): its size is one tile's.
 */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
}
