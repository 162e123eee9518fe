// Stand-in for Google Mobile Ads (not served here): the ad slot of a layout; no ad is ever served,
// so it shows only its own background.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeExpressAdView extends View {

	public NativeExpressAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Ignores the request, unlike the real view.
	 */
	public void loadAd(AdRequest adRequest) {
	}
}
