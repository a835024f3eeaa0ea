// Stand-in for the Google Mobile Ads SDK, which is not served here: there is no ad network.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A full-screen ad: a loaded ad is shown once, as a plain dialog with the word "Ad". */
public class InterstitialAd {
	private final Context context;
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		if (adUnitId == null) throw new IllegalStateException("No ad unit id set before loadAd");
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** Uses the loaded ad up; the listener hears onAdClosed when its dialog closes. */
	public void show() {
		if (!loaded) return;
		loaded = false;
		AlertDialog dialog = new AlertDialog.Builder(context).setMessage("Ad").setPositiveButton("Close", null).create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				if (adListener != null) adListener.onAdClosed();
			}
		});
		dialog.show();
	}
}
