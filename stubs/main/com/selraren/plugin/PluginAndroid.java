/*
 * Stand-in for the store billing and mail plugin, which can't be had here. Billing always answers
 * unpaid: a purchase never completes, credits nothing and is reported to the game with a message
 * that is not a product id. A completed purchase would be reported as the bare product id. Mail is
 * real: openMail starts the phone's mail app.
 */
package com.selraren.plugin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class PluginAndroid {
	private final Activity activity;
	private final IPlugin listener;

	public PluginAndroid(Activity activity, IPlugin listener) {
		this.activity = activity;
		this.listener = listener;
	}

	public void setInapValue(String sku) {
	}

	public void setInapRemoveADS(String sku) {
	}

	public void initInap() {
	}

	public void initInapAds() {
	}

	public void getInap(final String sku) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				listener.sendPluginMessage("inap_unpaid:" + sku);
			}
		});
	}

	public void disconectBilling() {
	}

	public void destroyBilling() {
	}

	/**
	 * Returns true when the result is not billing's, so the activity handles it as usual.
	 */
	public boolean onPluginActivityResult(int requestCode, int resultCode, Intent data) {
		return true;
	}

	public void openMail(final String address, final String subject, final String body) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null));
				intent.putExtra(Intent.EXTRA_SUBJECT, subject);
				intent.putExtra(Intent.EXTRA_TEXT, body);
				try {
					activity.startActivity(intent);
				} catch (ActivityNotFoundException ex) {
				}
			}
		});
	}
}
