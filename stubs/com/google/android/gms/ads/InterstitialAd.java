// Stand-in for Google Mobile Ads (not served here): no ad is ever served, so a load fails (after
// the caller's turn on the main thread, as a real load answers later), nothing is ever loaded and
// nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	/** The error code of a request that no ad filled. */
	private static final int ERROR_CODE_NO_FILL = 3;

	private AdListener mAdListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (mAdListener != null) {
				mAdListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
			}
		});
	}

	/**
	 * Always false; the real one is true once loaded.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
