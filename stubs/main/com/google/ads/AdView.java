/*
 * Stand-in for the legacy AdMob SDK (com.google.ads), which no registry serves: the banner. It is
 * a real, empty Android view, so the activity can lay it out, show, hide and remove it; no ad is
 * fetched or drawn.
 */
package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void destroy() {
	}
}
