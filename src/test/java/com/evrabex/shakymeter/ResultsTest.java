/*
 * Checks the results overlay: the list of the five stored best times, the reset and back buttons,
 * and how setLastScore fits a new time into the stored five. Times in milliseconds are written
 * straight into shared preferences under 0_place to 4_place before the overlay is opened.
 */
package com.evrabex.shakymeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.andengine.entity.scene.Scene;
import org.junit.Test;

public class ResultsTest extends GameHarness {
	void store(int... times) {
		// commit writes synchronously, so the values are stored before the next tap.
		SharedPreferences.Editor editor = prefs().edit();
		for (int idx = 0; idx < times.length; idx++) {
			editor.putInt(idx + "_place", times[idx]);
		}
		editor.commit();
	}

	String entry(int idx) {
		// List entries start at child 4 of the overlay, after the heading at index 3.
		return text(manager.mResultScene.getScene().getChildByIndex(4 + idx));
	}

	@Test
	public void resultsButtonListsBestTimesAndBackRemovesOverlay() {
		// 12345 ms shows as 12"34, whole seconds then hundredths from 345 / 10, and 999 gives
		// 0"99. 3600000 still prints as 3600"00 while 3600001 becomes +1 hour!!, so the cut lies
		// just above one hour.
		store(3600001, 12345, 3600000, 999, 0);
		tap(OK);
		tap(RESULTS);
		Scene overlay = manager.mMainScene.getChildScene();
		assertSame(manager.mResultScene.getScene(), overlay);
		assertEquals("Best 5:", text(overlay.getChildByIndex(3)));
		assertEquals("+1 hour!!", entry(0));
		assertEquals(" 2. 12\"34", entry(1));
		assertEquals(" 3. 3600\"00", entry(2));
		assertEquals(" 4. 0\"99", entry(3));
		assertEquals(" 5. 0\"00", entry(4));

		// Back removes the overlay at once; the main buttons then fade back in, partway at 500 ms
		// and fully by 1100 ms.
		tap(BACK);
		assertNull(manager.mMainScene.getChildScene());
		idle(500);
		float alpha = main(1).getAlpha();
		assertTrue(alpha > 0.2f && alpha < 0.8f);
		idle(600);
		assertEquals(1, main(2).getAlpha(), 0);
	}

	@Test
	public void resetZeroesAllFiveTimes() {
		store(5000, 4000, 3000, 2000, 1000);
		tap(OK);
		tap(RESULTS);
		// Reset zeroes the stored times and redraws the list, yet the overlay stays open.
		tap(RESET);
		for (int idx = 0; idx < 5; idx++) {
			assertEquals(0, prefs().getInt(idx + "_place", -1));
			assertEquals(" " + (idx + 1) + ". 0\"00", entry(idx));
		}
		assertSame(manager.mResultScene.getScene(), manager.mMainScene.getChildScene());
	}

	@Test
	public void setLastScoreKeepsTheFiveLargestLargestFirst() {
		store(5000, 4000, 3000, 2000, 1000);
		tap(OK);
		tap(RESULTS);
		// 3500 fits between 4000 and 3000 and pushes 1000 out; 500 is below all five and changes
		// nothing.
		manager.mResultScene.setLastScore(3500);
		manager.mResultScene.setLastScore(500);
		int[] expected = {5000, 4000, 3500, 3000, 2000};
		for (int idx = 0; idx < 5; idx++) {
			assertEquals(expected[idx], prefs().getInt(idx + "_place", -1));
		}
	}
}
