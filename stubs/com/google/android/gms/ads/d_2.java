/* Stand-in for an ad request, which the ad stand-ins take and ignore. */
package com.google.android.gms.ads;

public class d_2 {
}
