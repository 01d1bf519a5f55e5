/*
 * Stand-in for the ad listener: the ad stand-ins never load an ad, so a() (the ad loaded callback)
 * is never called by them.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	/** Called when an ad has loaded. */
	public void a() {
	}
}
