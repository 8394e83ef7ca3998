/*
 * Toggles the settings screen's sound, music and vibration switches by tapping them, and checks
 * the SoundManager flags, the menu music, the click sound and the vibrator. Sound is switched off
 * first, so the music tap can show that no click plays while sound is off. The test ends by
 * leaving once with the back button and once with BACK.
 */
package com.selraren.airattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.content.Context;
import android.os.Vibrator;


public class SettingsTest extends GameTest {

	@Test
	public void switchesSoundMusicAndVibrationThenGoesBack() {
		tapTo(110, 408, "SettingsScene");

		phone.tap(444, 388);
		assertFalse(SoundManager.isSoundOn);
		// The recorded sounds are cleared so that played(0) below sees only the music switch's
		// tap.
		clearSounds();
		phone.tap(444, 241);
		assertFalse("no click with sound off", played(0));
		assertFalse(SoundManager.isMusicOn);
		assertFalse(menuMusicPlaying());
		phone.tap(444, 241);
		assertTrue(SoundManager.isMusicOn);
		assertTrue(menuMusicPlaying());
		phone.tap(444, 388);
		assertTrue(SoundManager.isSoundOn);
		phone.tap(444, 241);
		assertTrue("click with sound on", played(0));

		Vibrator vibrator = (Vibrator) phone.activity.getSystemService(Context.VIBRATOR_SERVICE);
		phone.tap(444, 92);
		assertFalse(SoundManager.isVibroOn);
		assertFalse(shadowOf(vibrator).isVibrating());
		phone.tap(444, 92);
		assertTrue(SoundManager.isVibroOn);
		// Turning vibration back on vibrates once, for 100 ms.
		assertEquals(100, shadowOf(vibrator).getMilliseconds());

		tapTo(45, 485, "MainScene");
		tapTo(110, 408, "SettingsScene");
		backTo("MainScene");
	}
}
