/*
 * Starts the app on a new Phone and follows it from the preloader screen to the main menu. It
 * checks how long the logo stayed, that the menu textures loaded and that music track 0 plays.
 */
package com.selraren.airattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.selraren.phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void logoThenLoadingThenMainMenuWithItsMusic() {
		Phone phone = new Phone();
		assertTrue(phone.waitForScreen("PreloaderScene", 5));
		long shown = System.nanoTime();
		assertTrue(phone.waitForScreen("MainScene", 30));
		// The bound is 1.9 s, 0.1 s under the 2-s logo, which leaves room for the gap between the
		// preloader's first frame and the clock read.
		assertTrue("the logo stays 2 s", System.nanoTime() - shown >= 1_900_000_000L);
		assertNotNull("the menu textures are loaded", phone.renderer().getResources().texPlay_1);
		assertTrue(SoundManager.MusicFile.isPlaying(0));
		// Closing stops the GL thread, so it does not run on into later tests.
		phone.close();
	}
}
