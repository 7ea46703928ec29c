/*
 * Stand-in for the 2D engine's entity (org.andengine): position, alpha, visibility, children in
 * attach order and alpha modifiers that advance with the engine's updates. Nothing is drawn, so
 * colour and blending are not kept.
 */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.modifier.AlphaModifier;

public class Entity {
	private final List<Entity> mChildren = new ArrayList<Entity>();
	private final List<AlphaModifier> mModifiers = new ArrayList<AlphaModifier>();
	private float mX, mY;
	private float mAlpha = 1;
	private boolean mVisible = true;

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public void setX(final float pX) {
		mX = pX;
	}

	public void setY(final float pY) {
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public float getWidth() {
		return 0;
	}

	public float getHeight() {
		return 0;
	}

	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
	}

	public void setBlendFunction(final int pSourceFactor, final int pDestinationFactor) {
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void attachChild(final Entity pEntity) {
		mChildren.add(pEntity);
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public void registerEntityModifier(final AlphaModifier pModifier) {
		mModifiers.add(pModifier);
	}

	/**
	 * Advances the modifiers, dropping those that are done, then the children.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		for (final AlphaModifier modifier : new ArrayList<AlphaModifier>(mModifiers)) {
			if (modifier.onUpdate(pSecondsElapsed, this)) {
				mModifiers.remove(modifier);
			}
		}
		for (final Entity child : new ArrayList<Entity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
