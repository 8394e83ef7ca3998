/*
 * Checks how the activity passes platform events on. Focus and low-memory messages reach the
 * game's log and leave the coin total alone. sendMail yields a mailto intent, and showFPS draws
 * with a font that holds the glyphs it prints.
 */
package com.selraren.airattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.content.Intent;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class PlatformTest extends GameTest {

	@Test
	public void focusAndLowMemoryMessagesReachTheGameAndAddNoCoins() {
		// A nonzero coin total is set first, so any coins these messages added would show.
		Data.TOTAL_SCORE = 10;
		phone.controller.windowFocusChanged(false);
		phone.controller.windowFocusChanged(true);
		phone.activity.onLowMemory();
		// The test expects one game log entry matching each text: one for the low-memory call and
		// one for the lost focus.
		assertEquals(1, logged("com.selraren.airattack", "onLowMemory"));
		assertEquals(1, logged("com.selraren.airattack", "false"));
		assertEquals(10, Data.TOTAL_SCORE);
	}

	@Test
	public void sendMailStartsTheMailAppWithAddressSubjectAndBody() {
		phone.activity.sendMail("player@example.com", "Scores", "Level 3 is hard");
		// The main looper is idled so that any work posted to the UI thread runs before the
		// started intent is read.
		phone.idle();
		Intent intent = shadowOf(phone.activity).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		assertEquals("mailto", intent.getData().getScheme());
		assertEquals("player@example.com", intent.getData().getSchemeSpecificPart());
		assertEquals("Scores", intent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Level 3 is hard", intent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void showFpsDrawsWithItsFont() {
		// Fonts and drawing need the GL thread, so the whole check runs through onGl, which
		// rethrows a failed assertion on the test thread.
		phone.onGl(() -> {
			showFPS fps = new showFPS(Color.WHITE);
			fps.draw();
			BitmapFont font = get(fps, "text");
			// Each non-space character of the sample reading "fps:60" must have a glyph in the
			// font.
			for (char c : "fps : 60".replace(" ", "").toCharArray()) {
				assertNotNull("glyph " + c, font.getData().getGlyph(c));
			}
			assertEquals(Color.WHITE, font.getColor());
		});
	}
}
