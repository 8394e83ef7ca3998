/*
 * Stand-in for the legacy AdMob SDK (com.google.ads), which no registry serves: the full-screen
 * ad. Each load reports the ad as received to its listener; show() shows nothing on this machine
 * and only logs that it was asked to. Like the SDK, it must be called on the main UI thread.
 */
package com.google.ads;

import android.app.Activity;
import android.os.Looper;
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
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new IllegalStateException("show must be called on the main UI thread");
		}
		Log.i("InterstitialAd", "show");
	}
}
