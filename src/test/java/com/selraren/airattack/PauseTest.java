/*
 * Drives a level's pause popup through the Phone's taps and BACK key, and reads the round's state
 * from the GameScene by reflection. The first test checks that the pause flag, the popup flag and
 * the level clock change together, whether the pause comes from the button or from BACK. The
 * second leaves the pause through each of its exits. After every exit that leads back into play,
 * it reaches a new round before pausing again. pause() has to run before each tap on a popup
 * button, because it waits for the popup's isDone flag.
 */
package com.selraren.airattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.selraren.airattack.popups.PopupPause;
import com.selraren.airattack.scenes.GameScene;

public class PauseTest extends GameTest {

	/** Opens the pause with its button and waits for the resume image to slide in. */
	private void pause(GameScene game) {
		phone.tap(356, 568);
		assertTrue(get(game, "isPopupPause"));
		PopupPause popup = get(game, "mPopupPause");
		assertTrue(phone.waitUntil(() -> get(popup, "isDone"), 10));
	}

	@Test
	public void theButtonAndBackPauseTheRoundAndResumeIt() {
		GameScene game = playLevel(0);
		pause(game);
		assertTrue(Data.PAUSE_GAME);
		float time = get(game, "TIME_GAME");
		phone.waitSeconds(1);
		// TIME_GAME is read twice, one second apart, and a delta of 0 means it must not change at
		// all while paused.
		assertEquals("the clock stops", time, (float) get(game, "TIME_GAME"), 0);
		phone.tap(200, 345);
		assertFalse(get(game, "isPopupPause"));
		assertFalse(Data.PAUSE_GAME);

		// BACK toggles the pause: the first press opens the popup and the second closes it.
		phone.back();
		assertTrue(get(game, "isPopupPause"));
		phone.back();
		assertFalse(get(game, "isPopupPause"));
		phone.waitSeconds(0.5);
		// The clock counts down, so after the resume TIME_GAME must drop below the value read
		// during the pause.
		assertTrue("the clock runs again", (float) get(game, "TIME_GAME") < time);
	}

	@Test
	public void fromPauseRestartUpgradesLevelSelectAndMenu() {
		GameScene game = playLevel(0);
		pause(game);
		phone.tap(740, 320);
		// The lambda needs an effectively final copy of the paused scene, and the wait ends as
		// soon as scene() returns a different object.
		GameScene paused = game;
		assertTrue("restart makes a new round", phone.waitUntil(() -> scene() != paused, 5));
		game = goFromIntro();

		pause(game);
		tapTo(250, 170, "PreloaderGame");
		assertTrue(phone.waitForScreen("UpgradeScene", 20));
		playFromUpgrade();
		game = goFromIntro();

		pause(game);
		tapTo(740, 190, "PreloaderGame");
		assertTrue(phone.waitForScreen("LevelSelectScene", 20));
		tapTo(125, 225, "UpgradeScene");
		playFromUpgrade();
		game = goFromIntro();

		pause(game);
		tapTo(740, 450, "PreloaderGame");
		assertTrue(phone.waitForScreen("MainScene", 20));
	}
}
