/*
 * Stand-in for the 2D engine's camera (org.andengine): its size; the surface is taken one to one.
 */
package org.andengine.engine.camera;

public class Camera {
	private final float mWidth, mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public int getSurfaceWidth() {
		return (int) mWidth;
	}

	public int getSurfaceHeight() {
		return (int) mHeight;
	}
}
