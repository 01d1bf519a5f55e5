/*
 * Stand-in for the interstitial ad: ads are a service this project does not rebuild, so it serves
 * no ad, never reports one as loaded and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class j {
	public j(Context context) {
	}

	/** Sets the ad unit id. */
	public void a(String adUnitId) {
	}

	/** Loads an ad for the request: the stand-in loads nothing. */
	public void a(d_2 request) {
	}

	public void a(AdListener listener) {
	}

	/** Whether an ad is loaded: never. */
	public boolean a() {
		return false;
	}

	/** Shows the loaded ad: there is none. */
	public void b() {
	}
}
