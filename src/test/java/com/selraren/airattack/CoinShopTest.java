/*
 * Drives a coin purchase from the coins screen. An unpaid store answer is only logged and credits
 * nothing. A paid answer, sent back as the product id, credits Dynamics.getKey's amount and is
 * written to the saved preferences.
 */
package com.selraren.airattack;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.selraren.plugin.IPlugin;
import com.selraren.plugin.PluginAndroid;

public class CoinShopTest extends GameTest {

	@Test
	public void aPackGetsTheStoresUnpaidAnswerAndNoCoinsThenTheShopIsLeft() {
		// A nonzero start total makes an unchanged total show that nothing was credited.
		Data.TOTAL_SCORE = 100;
		openUpgrade(0);
		tapTo(377, 60, "GetCoinsScene");
		phone.tap(865, 360);
		phone.waitSeconds(0.2);
		assertEquals(1, logged("com.selraren.airattack", "inap_unpaid:sku_airattack_coinspack1_1"));
		assertEquals(100, Data.TOTAL_SCORE);
		tapTo(45, 485, "UpgradeScene");
	}

	@Test
	public void aPaidPurchaseCreditsThePacksCoinsAndSavesThem() {
		// The game end of the plugin link, needed so the replacement store can answer into it.
		IPlugin game = get(phone.activity, "pIPlugin");
		// The store, made to answer paid by this test alone: a completed purchase is reported as
		// its product id.
		set(phone.activity, "mPlugin", new PluginAndroid(phone.activity, game) {
			@Override
			public void getInap(String sku) {
				phone.activity.runOnUiThread(() -> game.sendPluginMessage(sku));
			}
		});
		openUpgrade(0);
		tapTo(377, 60, "GetCoinsScene");
		phone.tap(865, 205);
		// Pack two credits 15000. Pack three then adds 50000, so 15000 + 50000 = 65000. The same
		// number in the airattack preferences shows the credit was flushed, not just held in
		// memory.
		assertEquals(15000, Data.TOTAL_SCORE);
		phone.tap(865, 53);
		assertEquals(65000, Data.TOTAL_SCORE);
		assertEquals(65000, phone.activity.getSharedPreferences("airattack", 0).getInt("total", 0));
		backTo("UpgradeScene");
	}
}
