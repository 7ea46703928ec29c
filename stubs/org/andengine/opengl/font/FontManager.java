/*
 * Stand-in for the 2D engine's font manager (org.andengine); with nothing drawn it holds nothing.
 */
package org.andengine.opengl.font;

public class FontManager {
}
