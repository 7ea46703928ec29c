/*
 * Checks the screens the game builds: the help screen shown at launch with its splash and OK
 * button, and the main scene that the OK tap creates with fourteen children in a fixed order. It
 * also checks the trip from main to help and back, which must reuse the same main scene.
 */
package com.evrabex.shakymeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.junit.Test;

public class ScreensTest extends GameHarness {
	@Test
	public void startShowsHelpScreenWithSplashAndOkButton() {
		Scene help = activity.getEngine().getScene();
		assertSame(manager.mHelpScene.getScene(), help);
		assertEquals(2, help.getChildCount());
		assertEquals(800, help.getChildByIndex(0).getHeight(), 0);
		assertEquals(200, help.getChildByIndex(1).getWidth(), 0);
		// The main scene does not exist until OK is tapped.
		assertNull(manager.mMainScene);
	}

	@Test
	public void okShowsMainSceneWithMeterAndButtons() {
		tap(OK);
		Scene main = manager.mMainScene;
		assertSame(main, activity.getEngine().getScene());
		assertEquals(14, main.getChildCount());
		assertEquals(423, main(3).getWidth(), 0);   // life meter
		assertEquals(186, main(4).getHeight(), 0);  // its cover
		// Children 7 to 11 are the five shake levels, all dark before any shaking.
		for (int level = 7; level <= 11; level++) {
			assertEquals(0, main(level).getAlpha(), 0);
		}
		Entity back = main(12), start = main(13);
		// Back and start must share a horizontal centre within 2 pixels.
		assertEquals(back.getX() + back.getWidth() / 2, start.getX() + start.getWidth() / 2, 2);
		assertEquals(160, main(1).getHeight(), 0);  // results button, one tile
	}

	@Test
	public void helpButtonShowsHelpAndOkReturnsToSameMainScene() {
		tap(OK);
		Scene main = manager.mMainScene;
		tap(HELP);
		// From the main scene, help swaps the engine's scene rather than adding an overlay.
		assertSame(manager.mHelpScene.getScene(), activity.getEngine().getScene());
		tap(OK);
		assertSame(main, manager.mMainScene);
		assertSame(main, activity.getEngine().getScene());
	}
}
