/*
 * Checks the banner and interstitial ads through the activity's private fields and the Android
 * log. The banner view is made on first entering level select, hidden on the menu and in play, and
 * shown on game over. setPositionAdvt turns a position number into RelativeLayout rules. Leaving
 * the win screen shows one interstitial and builds a new request.
 */
package com.selraren.airattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.ads.AdView;

public class AdsTest extends GameTest {

	/**
	 * Idles the phone first, so that UI-thread work posted by the game has run before adView is
	 * read. The field stays null until level select first opens.
	 */
	private AdView banner() {
		phone.idle();
		return get(phone.activity, "adView");
	}

	@Test
	public void theBannerIsMadeOnLevelSelectHiddenOnTheMenuAndInPlayShownOnGameOverAndMoved() {
		assertNull(banner());
		tapTo(513, 85, "LevelSelectScene");
		AdView banner = banner();
		assertSame(get(phone.activity, "layout"), banner.getParent());
		assertEquals(View.VISIBLE, banner.getVisibility());
		backTo("MainScene");
		assertEquals(View.GONE, banner().getVisibility());

		playLevel(0);
		// Identity, not equality: playing a level and coming back must reuse the one view rather
		// than add a second banner to the layout.
		assertSame("made once", banner, banner());
		assertEquals(View.GONE, banner.getVisibility());
		// Damage far above any armor value, run on the GL thread, ends the round in a loss.
		phone.onGl(() -> gun().minusHp(1000));
		assertTrue(phone.waitForScreen("GameOverScene", 15));
		assertEquals(View.VISIBLE, banner().getVisibility());

		// Position 2 sets bottom and horizontal-centre rules; 7 is not one of the handled
		// positions and lands on the bottom-right rules.
		phone.activity.setPositionAdvt(2);
		int[] rules = ((RelativeLayout.LayoutParams) banner().getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		phone.activity.setPositionAdvt(7);
		rules = ((RelativeLayout.LayoutParams) banner().getLayoutParams()).getRules();
		assertEquals("other positions fall back to the bottom right", RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
	}

	@Test
	public void leavingTheWinScreenShowsTheInterstitialOnceAndRequestsTheNext() {
		// data() is the live Data instance, so this makes level 0 last one second and the round
		// ends in a win.
		data().MATRIX_TIME[0][0] = 1;
		playLevel(0);
		assertTrue(phone.waitForScreen("WinScene", 15));
		Object request = get(phone.activity, "adRequestI");
		assertEquals(0, logged("InterstitialAd", "show"));
		tapTo(250, 287, "GameScene");
		phone.idle();
		assertEquals(1, logged("InterstitialAd", "show"));
		// A different request object after the show means the next interstitial was requested.
		assertNotSame(request, get(phone.activity, "adRequestI"));
		assertTrue(get(phone.activity, "isShowI"));
	}
}
