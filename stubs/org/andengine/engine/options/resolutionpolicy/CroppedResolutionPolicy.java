/*
 * Stand-in for the 2D engine's cropped resolution policy (org.andengine); nothing is drawn, so it
 * only takes its size.
 */
package org.andengine.engine.options.resolutionpolicy;

public class CroppedResolutionPolicy {
	public CroppedResolutionPolicy(final float pCameraWidth, final float pCameraHeight) {
	}
}
