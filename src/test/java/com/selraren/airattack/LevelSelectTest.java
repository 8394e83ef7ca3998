/*
 * Level selection: the arrows step the zone 0 to 2 and wrap at both ends while the level buttons
 * slide. The screen opens on the zone of LAST_LEVEL and shows the coin total. A locked level plays
 * only the error sound, and an open one plays the tap sound and opens the upgrades.
 */
package com.selraren.airattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.selraren.airattack.objects.LevelButton;

public class LevelSelectTest extends GameTest {

	private int zone() {
		return get(scene(), "zone");
	}

	private float firstButtonX() {
		List<LevelButton> buttons = get(scene(), "arrButtonsLevel");
		return get(buttons.get(0), "posX");
	}

	@Test
	public void arrowsSlideThroughTheThreeZonesAndWrapAround() {
		tapTo(513, 85, "LevelSelectScene");
		assertEquals(0, zone());
		phone.tap(847, 425);
		assertEquals(1, zone());
		// The buttons animate, so the test polls: on zone 1 the first button sits one 1024-wide
		// screen left of its zone 0 place.
		assertTrue("the levels slide one screen left", phone.waitUntil(() -> firstButtonX() == 35 - 1024, 10));
		phone.tap(847, 425);
		phone.tap(847, 425);
		assertEquals(0, zone());
		// Left from zone 0 wraps to zone 2.
		phone.tap(341, 423);
		assertEquals(2, zone());
	}

	@Test
	public void opensOnTheZoneOfTheLastLevelPlayedWithTheCoinsShown() {
		// 23 is zone 2 * 10 + level 3, so the select opens on zone 2.
		Data.LAST_LEVEL = 23;
		Data.TOTAL_SCORE = 4321;
		tapTo(513, 85, "LevelSelectScene");
		assertEquals(2, zone());
		assertEquals(4321, (int) get(get(scene(), "numericScore"), "N"));
	}

	@Test
	public void aLockedLevelOnlySoundsTheErrorAndAnOpenOneOpensTheUpgrades() {
		tapTo(513, 85, "LevelSelectScene");
		phone.waitSeconds(0.3);
		// Clears the played flags after the screen has settled, so that only the next tap's sounds
		// are counted.
		clearSounds();
		// The second button on page one (125 + 197 = 322) is level 1, which is locked on a fresh
		// save because only level 0 defaults open.
		phone.tap(322, 225);
		assertTrue(played(4));
		assertFalse(played(0));
		phone.waitSeconds(0.5);
		assertEquals("LevelSelectScene", phone.screen());
		tapTo(125, 225, "UpgradeScene");
		assertTrue(played(0));
	}

	@Test
	public void backButtonAndBackKeyReturnToTheMainMenu() {
		tapTo(513, 85, "LevelSelectScene");
		tapTo(45, 479, "MainScene");
		tapTo(513, 85, "LevelSelectScene");
		backTo("MainScene");
	}
}
