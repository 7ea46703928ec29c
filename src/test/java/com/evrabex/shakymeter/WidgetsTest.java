/*
 * Checks the text widgets on a bare scene set into the engine: the timer's digit counters, and the
 * capacity limit, alignment, fade-in-out and soft show and hide of DrawText. Each DrawText call
 * tells by its return value whether it was accepted. Fades advance only with engine ticks, so the
 * tests idle the main looper to let them run or finish.
 */
package com.evrabex.shakymeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.junit.Test;

public class WidgetsTest extends GameHarness {
	/**
	 * A new scene for each test; widgets attach their texts here in creation order, which the
	 * index lookups rely on.
	 */
	Scene scene = new Scene();

	DrawText drawText(int capacity, DrawText.Align align) {
		// Shown by the engine so its ticks update the texts' alpha modifiers.
		activity.getEngine().setScene(scene);
		DrawText text = new DrawText(activity, activity.getEngine(), scene, capacity, "DroidSansMono.ttf", 40f);
		text.setHorizontalAlign(align);
		text.setPosition(100, 100);
		text.attachToScene();
		return text;
	}

	@Test
	public void timerCarriesDigitsGivesTheSumBackAndResets() {
		TimerWidget timer = new TimerWidget(activity, activity.getEngine(), scene, "DroidSansMono.ttf", 72f);
		// The first three children must show 1, 2 and 3, the digits of 1234 ms down to hundredths.
		timer.incrementCounters(1234);
		assertEquals(1234, timer.getTime_ms());
		assertEquals("1 2 3", text(scene.getChildByIndex(0)) + " " + text(scene.getChildByIndex(1)) + " "
				+ text(scene.getChildByIndex(2)));
		// 766 more carries through every digit to exactly 2000 ms.
		timer.incrementCounters(766);
		assertEquals(2000, timer.getTime_ms());
		timer.resetCounters();
		assertEquals(0, timer.getTime_ms());
		assertEquals("0", text(scene.getChildByIndex(0)));
	}

	@Test
	public void setTextRefusesPastCapacityAndKeepsTheOldMessage() {
		DrawText text = drawText(3, DrawText.Align.LEFT);
		assertTrue(text.setText("abc"));
		// Four characters exceed capacity 3; the refused call leaves abc shown.
		assertFalse(text.setText("abcd"));
		assertEquals("abc", text(scene.getChildByIndex(0)));
	}

	@Test
	public void centerAndRightShiftByTheUnusedCapacity() {
		DrawText left = drawText(10, DrawText.Align.LEFT), center = drawText(10, DrawText.Align.CENTER),
				right = drawText(10, DrawText.Align.RIGHT);
		for (DrawText text : new DrawText[] {left, center, right}) {
			text.setText("abcd");
		}
		float charWidth = center.getMaxCharWidth();
		assertTrue(charWidth > 10);
		assertEquals(100, scene.getChildByIndex(0).getX(), 0.01);
		// With capacity 10 and four characters, six slots are unused. The centred text's x is 100
		// minus three character widths; the right-aligned one's is 100 plus six.
		assertEquals(100 - 6 * charWidth / 2, scene.getChildByIndex(1).getX(), 0.01);
		assertEquals(100 + 6 * charWidth, scene.getChildByIndex(2).getX(), 0.01);
	}

	@Test
	public void fadeInOutIsRefusedPastCapacityAndWhileAnEffectRunsAndAcceptedAfter() {
		DrawText text = drawText(3, DrawText.Align.LEFT);
		// Four characters are refused by capacity before any effect starts.
		assertFalse(text.setFadeInOutText("GET!", 0.05f, 0, 0.7f, 1, 0.3f, 0));
		assertTrue(text.setFadeInOutText("GET", 0.05f, 0, 0.7f, 1, 0.3f, 0));
		// Refused while the GET effect still runs; once 1500 ms have passed, SET is accepted.
		assertFalse(text.setFadeInOutText("SET", 0.05f, 0, 0.7f, 1, 0.3f, 0));
		idle(1500);
		assertTrue(text.setFadeInOutText("SET", 0.05f, 0, 0.7f, 1, 0.3f, 0));
	}

	@Test
	public void softShowAndSoftHideRefuseAtFullAndZeroAlpha() {
		DrawText text = drawText(3, DrawText.Align.LEFT);
		Entity shown = scene.getChildByIndex(0);
		assertTrue(text.setSoftShow(0.3f));
		idle(600);
		assertEquals(1, shown.getAlpha(), 0);
		// A second soft show at full alpha is refused, as is a soft hide once alpha is zero.
		assertFalse(text.setSoftShow(0.3f));
		assertTrue(text.setSoftHide(0.3f));
		idle(600);
		assertEquals(0, shown.getAlpha(), 0);
		assertFalse(text.setSoftHide(0.3f));
	}
}
