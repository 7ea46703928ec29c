package com.evrabex.shakymeter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game with Robolectric as its Android host and prints the screen that the engine
 * shows. Run by name: mvn test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		ShakyMeterActivity activity = Robolectric.buildActivity(ShakyMeterActivity.class)
				.create().start().resume().visible().windowFocusChanged(true).get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Scene shown = activity.getEngine().getScene();
		SceneManager manager = activity.mSceneManager;
		String screen = shown == manager.mHelpScene.getScene() ? "help"
				: shown.getChildScene() != null ? "results" : "main";
		System.out.println("ShakyMeter is running; the screen shows: " + screen);
	}
}
