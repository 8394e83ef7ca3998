/*
 * Checks getKey's fixed table: the three pack ids give 5000, 15000 and 50000. Focus reports, low
 * memory, an unpaid report, an unknown pack, the empty string and null all give 0.
 */
package com.selraren.airattack;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DynamicsTest {

	@Test
	public void eachPackCreditsItsCoinsAndEveryOtherMessageNothing() {
		assertEquals(5000, Dynamics.getKey("sku_airattack_coinspack1_1"));
		assertEquals(15000, Dynamics.getKey("sku_airattack_coinspack2_1"));
		assertEquals(50000, Dynamics.getKey("sku_airattack_coinspack3_1"));
		for (String message : new String[] { "true", "false", "onLowMemory", "inap_unpaid:sku_airattack_coinspack3_1",
				"sku_airattack_coinspack4_1", "", null }) {
			assertEquals(message, 0, Dynamics.getKey(message));
		}
	}
}
