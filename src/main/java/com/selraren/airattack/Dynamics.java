package com.selraren.airattack;

/**
 * The coins a platform message credits. Only a completed purchase of a coin pack, reported as its
 * product id, credits any; every other message (the focus reports "true"/"false", "onLowMemory",
 * the plugin's other reports) gives 0.
 */
public final class Dynamics {

	private Dynamics() {
	}

	public static int getKey(String message) {
		if ("sku_airattack_coinspack1_1".equals(message)) {
			return 5000;
		} else if ("sku_airattack_coinspack2_1".equals(message)) {
			return 15000;
		} else if ("sku_airattack_coinspack3_1".equals(message)) {
			return 50000;
		}
		return 0;
	}
}
