/*
 * Stand-in for the 2D engine's horizontal alignments (org.andengine).
 */
package org.andengine.util;

public enum HorizontalAlign {
	RIGHT
}
