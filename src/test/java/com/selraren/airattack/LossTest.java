/*
 * A loss pays a quarter of the round score into the coins. The game-over screen's buttons lead to
 * replay, the upgrades or level select, and a round left alone moves to the game-over screen after
 * about 5 s. The back key goes on to the menu, and each scene left releases its batch.
 */
package com.selraren.airattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.selraren.airattack.popups.PopupGameOver;
import com.selraren.airattack.scenes.GameOverScene;
import com.selraren.airattack.scenes.GameScene;

public class LossTest extends GameTest {

	/** The base takes a lethal hit; waits for the game-over popup to finish sliding in. */
	private void loseWith(int score) {
		GameScene game = (GameScene) scene();
		// Score and lethal damage go in one GL-thread task, so both land before the game next
		// updates.
		phone.onGl(() -> {
			Data.addscore(score);
			gun().minusHp(1000);
		});
		assertTrue(phone.waitUntil(() -> Data.GAME_OVER, 10));
		assertTrue(phone.waitUntil(() -> get(game, "isPopupGameOver"), 10));
		PopupGameOver popup = get(game, "mPopupGameOver");
		assertTrue(phone.waitUntil(() -> !popup.getStateRun(), 10));
	}

	@Test
	public void aLossPaysAQuarterOfTheScoreThenReplayUpgradeAndSelectLevel() {
		playLevel(0);
		loseWith(101);
		// 101 / 4 with integer division pays 25.
		assertEquals(25, Data.TOTAL_SCORE);
		backTo("GameOverScene");
		assertEquals(25, (int) get(scene(), "SCORE"));

		tapTo(280, 287, "GameScene");
		goFromIntro();
		loseWith(400);
		// 400 / 4 = 100, added to the earlier 25.
		assertEquals(125, Data.TOTAL_SCORE);
		assertTrue("the 5-s wait ends on the game over screen", phone.waitForScreen("GameOverScene", 8));
		tapTo(295, 145, "PreloaderGame");
		assertTrue(phone.waitForScreen("UpgradeScene", 20));

		playFromUpgrade();
		goFromIntro();
		loseWith(0);
		tapTo(512, 300, "GameOverScene");
		tapTo(290, 447, "PreloaderGame");
		assertTrue(phone.waitForScreen("LevelSelectScene", 20));
	}

	@Test
	public void aSmallScoreCountsUpAtAHighFrameRate() {
		playLevel(0);
		phone.onGl(() -> {
			// 2000 updates of 5 ms each are 10 s at 200 frames per second. The count-up must reach
			// step 4 even with such short frames.
			GameOverScene over = new GameOverScene(phone.renderer(), 0, 0, 10);
			for (int frame = 0; frame < 2000; frame++) {
				over.update(0.005f);
			}
			assertEquals(4, (int) get(over, "step"));
		});
	}

	@Test
	public void backOnTheGameOverScreenGoesToTheMenu() {
		GameScene game = playLevel(0);
		loseWith(0);
		backTo("GameOverScene");
		// Each screen change releases the sprite batch of the scene left behind.
		assertTrue(released(game));
		Scene over = scene();
		backTo("PreloaderGame");
		assertTrue(released(over));
		assertTrue(phone.waitForScreen("MainScene", 20));
	}
}
