/*
 * Follows one full run from the main screen. The start tap fades the buttons, and results and help
 * then ignore taps. The countdown words GET, SET, GO! appear, each with a sound, then the seconds
 * counter runs. Accelerometer samples drain the life meter, and at zero the time is stored and the
 * results overlay opens. The test ends by checking that the buttons respond again after the run.
 */
package com.evrabex.shakymeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.junit.Test;

public class RunTest extends GameHarness {
	@Test
	public void runCountsUntilShakingEmptiesLifeThenStoresTimeAndShowsResults() {
		// A stored best of 12340 ms, shown as 12"34; the run is shorter, so its time is expected
		// in second place.
		prefs().edit().putInt("0_place", 12340).commit();
		tap(OK);
		Entity start = main(13), results = main(1), help = main(2), info = main(5), best = main(6), cover = main(4);
		tap(START);
		idle(300);
		assertTrue(start.getAlpha() < 1 && results.getAlpha() < 1 && help.getAlpha() < 1);
		// During the run these taps must do nothing: the engine stays on the main scene with no
		// overlay.
		tap(RESULTS);
		tap(HELP);
		assertSame(manager.mMainScene, activity.getEngine().getScene());
		assertNull(manager.mMainScene.getChildScene());

		List<String> words = new ArrayList<String>();
		// Polls every 100 ms for 5 s and keeps each word once, the first time it is visible and
		// over half faded in, so the order of appearance is recorded.
		for (int step = 0; step < 50; step++) {
			idle(100);
			String word = text(info);
			if (info.isVisible() && info.getAlpha() > 0.5f && !words.contains(word)) {
				words.add(word);
			}
		}
		assertEquals(List.of("GET", "SET", "GO!"), words);
		assertEquals(3, plays());
		assertEquals("Best:12\"34", text(best));
		assertEquals(100, manager.mLife_proc, 0);

		Entity seconds = main(14);
		assertEquals(1, seconds.getAlpha(), 0);
		String before = text(seconds);
		idle(2100);
		assertNotEquals(before, text(seconds));
		float coverFull = cover.getY();

		// A small reading of 0.2 on z drains a little life and raises the cover's y; a full 9.8
		// then empties the meter.
		sample(0, 0, 0.2f);
		idle(100);
		assertTrue(manager.mLife_proc > 90 && manager.mLife_proc < 100);
		assertTrue(cover.getY() > coverFull);
		sample(0, 0, 9.8f);
		idle(100);
		assertEquals(0, manager.mLife_proc, 0);

		// After the end a fourth sound has played, the seconds have faded out and start is back at
		// full alpha.
		idle(3000);
		assertEquals(4, plays());
		assertEquals(0, seconds.getAlpha(), 0);
		assertEquals(1, start.getAlpha(), 0);
		assertSame(manager.mResultScene.getScene(), manager.mMainScene.getChildScene());
		int time = prefs().getInt("1_place", 0);
		// Over 2000 because 2100 ms ran before the shaking; under 12340 so it sits below the
		// stored best.
		assertTrue(time > 2000 && time < 12340);
		// For example, 2345 ms is expected to read  2. 2"34.
		assertEquals(" 2. " + time / 1000 + "\"" + String.format("%02d", time % 1000 / 10),
				text(manager.mResultScene.getScene().getChildByIndex(5)));

		tap(BACK);
		tap(HELP);
		assertSame(manager.mHelpScene.getScene(), activity.getEngine().getScene());
		tap(OK);
		tap(START);
		idle(100);
		assertTrue(start.getAlpha() < 1);
	}
}
