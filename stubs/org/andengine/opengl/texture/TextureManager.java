/*
 * Stand-in for the 2D engine's texture manager (org.andengine); with nothing drawn it holds nothing.
 */
package org.andengine.opengl.texture;

public class TextureManager {
}
