/*
 * The main menu buttons open settings, help and level select. The about button starts a view
 * intent for a store search. The exit button and the back key both finish the activity.
 */
package com.selraren.airattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.content.Intent;

public class MainMenuTest extends GameTest {

	@Test
	public void opensLevelSelectSettingsAndHelp() {
		tapTo(110, 408, "SettingsScene");
		backTo("MainScene");
		tapTo(111, 148, "HelpScene");
		backTo("MainScene");
		tapTo(513, 85, "LevelSelectScene");
	}

	@Test
	public void aboutOpensThePublishersStorePage() {
		phone.tap(900, 155);
		// Robolectric records started intents instead of launching them, so the intent can be read
		// back here.
		Intent intent = shadowOf(phone.activity).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:\"Example Studio\"", intent.getDataString());
	}

	@Test
	public void exitClosesTheApp() {
		phone.tap(903, 433);
		assertTrue(phone.waitUntil(phone.activity::isFinishing, 5));
	}

	@Test
	public void backClosesTheApp() {
		phone.back();
		assertTrue(phone.waitUntil(phone.activity::isFinishing, 5));
	}
}
