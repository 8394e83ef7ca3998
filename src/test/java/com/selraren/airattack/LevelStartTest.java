/*
 * After the preloader, the loading scene's batch is released and the game textures exist. Level
 * 0's intro, SHOW_POPUP[1], is still unshown and holds the countdown. A tap marks it shown, then
 * isReady turns on while START_GAME stays false, and START_GAME turns on only when Ready/GO ends.
 */
package com.selraren.airattack;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.selraren.airattack.scenes.GameScene;

public class LevelStartTest extends GameTest {

	@Test
	public void loadsThenTheIntroWaitsForATapThenReadyAndGo() {
		openUpgrade(0);
		tapTo(110, 59, "PreloaderGame");
		Scene loading = scene();
		assertTrue(phone.waitForScreen("GameScene", 30));
		assertTrue(released(loading));
		assertNotNull("the game textures are loaded", phone.renderer().getResources().texPlaneFighter);
		GameScene game = (GameScene) scene();
		phone.waitSeconds(1);
		assertFalse(data().SHOW_POPUP[1]);
		assertFalse("the intro holds the countdown", get(game, "isReady"));
		phone.tap(512, 300);
		assertTrue(data().SHOW_POPUP[1]);
		assertTrue(phone.waitUntil(() -> get(game, "isReady"), 10));
		assertFalse(Data.START_GAME);
		assertTrue(phone.waitUntil(() -> Data.START_GAME, 10));
	}
}
