/*
 * Leaving the app flushes the save and pauses the music. Coming back reloads the textures behind a
 * loading bar, shown by ManagerResources.ResumeCalled being true until the reload ends. After
 * that, the menu music plays again on the same screen. A round in play comes back with the pause
 * popup up.
 */
package com.selraren.airattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.graphics.Texture;
import com.selraren.airattack.scenes.GameScene;

public class LeaveAppTest extends GameTest {

	@Test
	public void leavingSavesAndPausesTheMusicComingBackReloadsTheTexturesThenPlaysIt() {
		Data.TOTAL_SCORE = 777;
		phone.leave();
		// libGDX keeps its airattack Preferences in the Android shared preferences of that name,
		// so reading them here shows leave() flushed the total.
		assertEquals(777, phone.activity.getSharedPreferences("airattack", 0).getInt("total", 0));
		assertFalse(menuMusicPlaying());
		phone.comeBack();
		// Waiting for the flag to turn true first proves a reload started, before waiting for it
		// to fall back to false.
		assertTrue("the textures reload behind the loading bar", phone.waitUntil(() -> ManagerResources.ResumeCalled, 2));
		assertNotNull(get(get(phone.renderer(), "mManagerResources"), "texLineScale"));
		assertTrue(phone.waitUntil(() -> !ManagerResources.ResumeCalled, 20));
		assertTrue(phone.waitUntil(GameTest::menuMusicPlaying, 10));
		assertEquals("MainScene", phone.screen());
		// A second leave and return must leave the managed texture count unchanged; a growing
		// count would mean the loading bar's textures pile up.
		int textures = Texture.getNumManagedTextures();
		phone.leave();
		phone.comeBack();
		assertTrue(phone.waitUntil(() -> !ManagerResources.ResumeCalled, 20));
		assertEquals("the loading bar's textures are made anew, not added", textures, Texture.getNumManagedTextures());
		tapTo(513, 85, "LevelSelectScene");
	}

	@Test
	public void aRoundLeftComesBackPaused() {
		GameScene game = playLevel(0);
		phone.leave();
		phone.comeBack();
		assertTrue(phone.waitUntil(() -> !ManagerResources.ResumeCalled, 20));
		assertTrue(get(game, "isPopupPause"));
		assertTrue(Data.PAUSE_GAME);
		assertEquals(game, scene());
		phone.back();
		// The back key closes the pause popup.
		assertFalse(get(game, "isPopupPause"));
	}
}
