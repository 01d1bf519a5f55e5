/* Stand-in for the ad request builder. */
package com.google.android.gms.ads;

public class f_2 {
	public d_2 a() {
		return new d_2();
	}
}
