// Stand-in for Google Mobile Ads (not served here): a request for an ad, which is never served.
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
