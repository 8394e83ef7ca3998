/*
 * Plays short levels to a win and follows the win popup and WinScene through Next, Replay and
 * Select Level. The tests also cover a zone's last level and the final level. A last test calls
 * setWin directly to read stars and coins for four hit-point totals, and runs the count-up of a
 * WinScene. waitForTheWinPopup must run before any tap on the win popup, because it waits for the
 * popup's slide to end.
 */
package com.selraren.airattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.selraren.airattack.popups.PopupYouWin;
import com.selraren.airattack.scenes.GameScene;
import com.selraren.airattack.scenes.WinScene;

public class WinTest extends GameTest {

	/** Waits out the level's clock, then for the win popup to finish sliding in. */
	private void waitForTheWinPopup(GameScene game) {
		assertTrue(phone.waitUntil(() -> get(game, "isPopupYouWin"), 10));
		PopupYouWin popup = get(game, "mPopupYouWin");
		// The slide has ended once getStateRun returns false.
		assertTrue(phone.waitUntil(() -> !popup.getStateRun(), 10));
	}

	@Test
	public void aWinPaysStarsAndCoinsUnlocksTheNextLevelThenNextReplayAndSelectLevel() {
		// Short clocks for levels 0 and 1 make both rounds end quickly.
		data().MATRIX_TIME[0][0] = 2;
		data().MATRIX_TIME[1][0] = 2;
		GameScene game = playLevel(0);
		// 500 points with three stars pays 500 x 2 = 1000 coins on a first clear.
		phone.onGl(() -> Data.addscore(500));
		waitForTheWinPopup(game);
		assertTrue(data().OPEN_LEVEL[1]);
		assertEquals(3, data().MATRIX_STARS[0]);
		assertEquals("a first clear pays the score times the stars' factor", 1000, Data.TOTAL_SCORE);
		tapTo(512, 300, "WinScene");
		assertEquals(1000, (int) get(scene(), "SCORE"));

		tapTo(258, 145, "GameScene");
		game = goFromIntro();
		assertEquals(1, (int) get(game, "level"));
		waitForTheWinPopup(game);
		// Left alone, the popup moves on to WinScene within 8 s.
		assertTrue("the 5-s wait ends on the win screen", phone.waitForScreen("WinScene", 8));
		tapTo(250, 287, "GameScene");
		game = goFromIntro();
		assertEquals(1, (int) get(game, "level"));
		waitForTheWinPopup(game);
		phone.back();
		assertTrue("BACK skips the wait", phone.waitForScreen("WinScene", 4));
		Scene win = scene();
		tapTo(260, 447, "PreloaderGame");
		// Leaving WinScene must release it.
		assertTrue(released(win));
		assertTrue(phone.waitForScreen("LevelSelectScene", 20));
	}

	@Test
	public void nextAfterAZonesLastLevelLoadsTheNextZoneAndBackGoesToTheMenu() {
		// Level 9 is opened and both it and level 10 get short clocks. Next must then load zone 1
		// at level 10 through PreloaderGame.
		data().OPEN_LEVEL[9] = true;
		data().MATRIX_TIME[9][0] = 1;
		data().MATRIX_TIME[10][0] = 1;
		GameScene game = playLevel(9);
		waitForTheWinPopup(game);
		assertTrue(data().OPEN_LEVEL[10]);
		tapTo(512, 300, "WinScene");
		tapTo(258, 145, "PreloaderGame");
		assertTrue(phone.waitForScreen("GameScene", 30));
		game = goFromIntro();
		assertEquals(1, (int) get(game, "zone"));
		assertEquals(10, (int) get(game, "level"));
		waitForTheWinPopup(game);
		tapTo(512, 300, "WinScene");
		backTo("PreloaderGame");
		assertTrue(phone.waitForScreen("MainScene", 20));
	}

	@Test
	public void nextAfterTheLastLevelGoesToLevelSelect() {
		// LAST_LEVEL is set to 29 and the test asserts that playLevel(9) starts level 29. Next
		// must then lead to level select.
		Data.LAST_LEVEL = 29;
		data().OPEN_LEVEL[29] = true;
		data().MATRIX_TIME[29][0] = 1;
		GameScene game = playLevel(9);
		assertEquals(29, (int) get(game, "level"));
		waitForTheWinPopup(game);
		tapTo(512, 300, "WinScene");
		tapTo(258, 145, "PreloaderGame");
		assertTrue(phone.waitForScreen("LevelSelectScene", 20));
	}

	@Test
	public void starsComeFromTheBasesHitPointsAndCoinsFromFirstClearNewBestAndReplay() {
		GameScene game = playLevel(0);
		phone.onGl(() -> {
			int[] stars = new int[4];
			int[] coins = new int[4];
			// Damage accumulates over the four wins. The resulting hit points give these stars: 90
			// gives 3, 89 and 50 give 2, and 49 gives 1.
			float[] damage = { 10, 1, 39, 1 };
			int[] score = { 100, 300, 300, 300 };
			for (int i = 0; i < 4; i++) {
				Data.YOU_WIN = false;
				gun().minusHp(damage[i]);
				Data.SCORE = score[i];
				// Each win's coins are the change in TOTAL_SCORE around setWin.
				int before = Data.TOTAL_SCORE;
				game.setWin();
				stars[i] = get(game, "nStars");
				coins[i] = Data.TOTAL_SCORE - before;
			}
			// hit points 90, 89, 50, 49
			assertEquals(3, stars[0]);
			assertEquals(2, stars[1]);
			assertEquals(2, stars[2]);
			assertEquals(1, stars[3]);
			assertEquals("first clear: 100 x 2", 200, coins[0]);
			assertEquals("new best over 200: 100 + 300 x 0.5 x 1.5", 325, coins[1]);
			assertEquals("no record: 300 x 0.5 x 1.5", 225, coins[2]);
			assertEquals("no record: 300 x 0.5 x 1", 150, coins[3]);
			// The stored best is score times factor: 100 x 2 = 200 first, then 300 x 1.5 = 450.
			assertEquals(450, data().MATRIX_SCORE[0]);
			assertEquals(3, data().MATRIX_STARS[0]);

			WinScene win = new WinScene(phone.renderer(), 0, 0, 1, 10, false);
			// 2000 updates of 0.005 s run ten seconds of frames.
			for (int frame = 0; frame < 2000; frame++) {
				win.update(0.005f);
			}
			assertEquals("a small score counts up at 200 frames a second", 3, (int) get(win, "step"));
		});
		// Winning level 0 unlocks only level 1, never level 2.
		assertFalse(data().OPEN_LEVEL[2]);
	}
}
