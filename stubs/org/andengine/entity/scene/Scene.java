/*
 * Stand-in for the 2D engine's scene (org.andengine): an entity with touch areas and an optional
 * child scene. Nothing is drawn, so the background is not kept. The child scene is updated with it
 * and gets each touch first; what it does not take goes on to this scene's touch areas, the last
 * registered first.
 */
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<Sprite> mTouchAreas = new ArrayList<Sprite>();
	private Scene mChildScene;

	public void setBackground(final Background pBackground) {
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
	}

	public void registerTouchArea(final Sprite pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void unregisterTouchArea(final Sprite pTouchArea) {
		mTouchAreas.remove(pTouchArea);
	}

	public void setChildScene(final Scene pChildScene) {
		mChildScene = pChildScene;
	}

	public Scene getChildScene() {
		return mChildScene;
	}

	public void clearChildScene() {
		mChildScene = null;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (mChildScene != null) {
			mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	public boolean onSceneTouchEvent(final TouchEvent pEvent) {
		if (mChildScene != null && mChildScene.onSceneTouchEvent(pEvent)) {
			return true;
		}
		final float x = pEvent.getX(), y = pEvent.getY();
		final List<Sprite> areas = new ArrayList<Sprite>(mTouchAreas);
		for (int idx = areas.size() - 1; idx >= 0; idx--) {
			final Sprite area = areas.get(idx);
			if (area.contains(x, y) && area.onAreaTouched(pEvent, x - area.getX(), y - area.getY())) {
				return true;
			}
		}
		return false;
	}
}
