/*
 * Plays level 0 to a win and spends coins on one armour step. It then closes the Phone and starts
 * a new one to check that coins, record, unlocked level, stars, upgrade and help flags all come
 * back. The static TOTAL_SCORE is zeroed before the restart, so the check after it can pass only
 * if the value was loaded again.
 */
package com.selraren.airattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.selraren.airattack.scenes.GameScene;
import com.selraren.phone.Phone;

public class ProgressTest extends GameTest {

	@Test
	public void coinsUnlockedLevelsStarsAndUpgradesSurviveANewStart() {
		// A short clock for level 0 makes the round end quickly.
		data().MATRIX_TIME[0][0] = 1;
		GameScene game = playLevel(0);
		phone.onGl(() -> Data.addscore(500));
		assertTrue(phone.waitUntil(() -> get(game, "isPopupYouWin"), 10));
		assertTrue(phone.waitForScreen("WinScene", 10));
		tapTo(260, 447, "PreloaderGame");
		assertTrue(phone.waitForScreen("LevelSelectScene", 20));
		tapTo(322, 225, "UpgradeScene");
		phone.tap(880, 324);
		// A 1000-coin win minus the 200 paid for the first armour step leaves 800.
		assertEquals(800, Data.TOTAL_SCORE);

		phone.close();
		Data.TOTAL_SCORE = 0;
		phone = new Phone();
		assertTrue(phone.waitForScreen("MainScene", 30));
		Data data = data();
		assertEquals(800, Data.TOTAL_SCORE);
		assertEquals(1000, Data.RECORDS_SCORE);
		assertTrue(data.OPEN_LEVEL[1]);
		assertEquals(3, data.MATRIX_STARS[0]);
		assertEquals(1000, data.MATRIX_SCORE[0]);
		assertEquals(1.15f, data.GUN_ARMOR, 1e-4);
		assertEquals(250, data.GUN_ARMOR_COST);
		assertTrue(data.SHOW_POPUP[0] && data.SHOW_POPUP[1]);
		// After the restart, the way to the upgrade screen must still open from the main menu.
		tapTo(513, 85, "LevelSelectScene");
		tapTo(322, 225, "UpgradeScene");
	}
}
