/*
 * Stand-in for the legacy AdMob SDK (com.google.ads), which no registry serves: the full-screen
 * ad. Each load reports the ad as received to its listener; show() shows nothing on this machine
 * and only logs that it was asked to.
 */
package com.google.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd implements Ad {
	private AdListener listener;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest adRequest) {
		if (listener != null) {
			listener.onReceiveAd(this);
		}
	}

	public void show() {
		Log.i("InterstitialAd", "show");
	}
}
