/*
 * Works the upgrade screen's plus and minus buttons for armour, bullet speed, gun speed and
 * shields. Each tap is checked against the Data fields, the coin total and the total shown on
 * screen. Buying raises a value by a fixed step and raises its price, and selling refunds the last
 * price paid. Further tests hold values at their bounds and send a player short of coins to the
 * coin shop.
 */
package com.selraren.airattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UpgradeTest extends GameTest {
	/**
	 * Armour's buttons in board coordinates, with the origin at the bottom-left.
	 */
	private static final float ARMOR_MINUS_X = 636, ARMOR_MINUS_Y = 318, ARMOR_PLUS_X = 880, ARMOR_PLUS_Y = 324;

	private int shownCoins() {
		// The coin total as the screen shows it: the N field of the scene's totalScore object.
		return get(get(scene(), "totalScore"), "N");
	}

	@Test
	public void theHelpShowsOnceAndBlocksTheButtonsUntilATap() {
		Data.TOTAL_SCORE = 1000;
		tapTo(513, 85, "LevelSelectScene");
		tapTo(125, 225, "UpgradeScene");
		// SHOW_POPUP[0] stays false until the help is dismissed, so the first tap must charge
		// nothing.
		assertFalse(data().SHOW_POPUP[0]);
		phone.tap(ARMOR_PLUS_X, ARMOR_PLUS_Y);
		assertTrue("the tap only dismisses the help", data().SHOW_POPUP[0]);
		assertEquals(1000, Data.TOTAL_SCORE);
		phone.tap(ARMOR_PLUS_X, ARMOR_PLUS_Y);
		// The second tap buys armour for 200, taking 1000 to 800.
		assertEquals(800, Data.TOTAL_SCORE);
		tapTo(45, 445, "LevelSelectScene");
		tapTo(125, 225, "UpgradeScene");
		phone.tap(ARMOR_MINUS_X, ARMOR_MINUS_Y);
		// Minus refunds the 200 at once, which shows the help did not return.
		assertEquals("no help the second time", 1000, Data.TOTAL_SCORE);
		Scene upgrade = scene();
		backTo("LevelSelectScene");
		assertTrue(released(upgrade));
	}

	@Test
	public void buysAndRefundsEachUpgradeAndShields() {
		Data.TOTAL_SCORE = 10000;
		openUpgrade(0);
		Data data = data();

		phone.tap(ARMOR_PLUS_X, ARMOR_PLUS_Y);
		// One step raises armour from 1 to 1.15 and the next step's price from 200 to 250.
		assertEquals(1.15f, data.GUN_ARMOR, 1e-4);
		assertEquals(9800, Data.TOTAL_SCORE);
		assertEquals(250, data.GUN_ARMOR_COST);
		assertEquals(9800, shownCoins());
		// Selling refunds the 200 paid and restores the old price.
		phone.tap(ARMOR_MINUS_X, ARMOR_MINUS_Y);
		assertEquals(1f, data.GUN_ARMOR, 1e-4);
		assertEquals(10000, Data.TOTAL_SCORE);
		assertEquals(200, data.GUN_ARMOR_COST);

		phone.tap(379, 324);
		phone.tap(379, 324);
		// Bullet speed steps by 17.5, from 150 to 167.5 to 185, costing 200 and then 250. Minus
		// refunds the last price, 250.
		assertEquals(185f, data.GUN_BULLET_SPEED, 1e-4);
		assertEquals(10000 - 200 - 250, Data.TOTAL_SCORE);
		phone.tap(134, 319);
		assertEquals(167.5f, data.GUN_BULLET_SPEED, 1e-4);
		assertEquals(10000 - 200, Data.TOTAL_SCORE);

		phone.tap(379, 170);
		// Gun speed steps by 3.5 for 200; the refund brings the total back to 9800.
		assertEquals(33.5f, data.GUN_SPEED, 1e-4);
		assertEquals(250, data.GUN_SPEED_COST);
		phone.tap(135, 164);
		assertEquals(30f, data.GUN_SPEED, 1e-4);
		assertEquals(10000 - 200, Data.TOTAL_SCORE);

		phone.tap(870, 57);
		phone.tap(870, 57);
		assertEquals(2, data.N_SHIELD);
		// Shields cost 300 each: two take 600, and returning one refunds 300.
		assertEquals(10000 - 200 - 600, Data.TOTAL_SCORE);
		phone.tap(638, 51);
		assertEquals(1, data.N_SHIELD);
		assertEquals(10000 - 200 - 300, Data.TOTAL_SCORE);
	}

	@Test
	public void upgradesStopAtTheirBoundsWithoutChargingOrRefunding() {
		Data.TOTAL_SCORE = 10000;
		openUpgrade(0);
		Data data = data();
		// At these values the three plus taps below must change nothing and charge nothing.
		data.GUN_ARMOR = 4;
		data.GUN_BULLET_SPEED = 500;
		data.GUN_SPEED = 100;
		phone.tap(ARMOR_PLUS_X, ARMOR_PLUS_Y);
		phone.tap(379, 324);
		phone.tap(379, 170);
		assertEquals(4f, data.GUN_ARMOR, 0);
		assertEquals(500f, data.GUN_BULLET_SPEED, 0);
		assertEquals(100f, data.GUN_SPEED, 0);
		assertEquals(10000, Data.TOTAL_SCORE);

		// At these lower values the minus taps must change nothing. With no shields left, the
		// shield minus refunds nothing either.
		data.GUN_ARMOR = 1;
		data.GUN_BULLET_SPEED = 150;
		data.GUN_SPEED = 30;
		phone.tap(ARMOR_MINUS_X, ARMOR_MINUS_Y);
		phone.tap(134, 319);
		phone.tap(135, 164);
		phone.tap(638, 51);
		assertEquals(1f, data.GUN_ARMOR, 0);
		assertEquals(150f, data.GUN_BULLET_SPEED, 0);
		assertEquals(30f, data.GUN_SPEED, 0);
		assertEquals(0, data.N_SHIELD);
		assertEquals(10000, Data.TOTAL_SCORE);
	}

	@Test
	public void tooFewCoinsOpensTheCoinShop() {
		openUpgrade(0);
		// No coins are set in this test, so the armour plus opens the coin shop and buys nothing.
		tapTo(ARMOR_PLUS_X, ARMOR_PLUS_Y, "GetCoinsScene");
		assertEquals(1f, data().GUN_ARMOR, 0);
		backTo("UpgradeScene");
		tapTo(377, 60, "GetCoinsScene");
		tapTo(45, 485, "UpgradeScene");
		tapTo(870, 57, "GetCoinsScene");
		assertEquals(0, data().N_SHIELD);
	}
}
