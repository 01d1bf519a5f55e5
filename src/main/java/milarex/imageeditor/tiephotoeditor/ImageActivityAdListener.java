/*
 * Listener whose a() callback calls b() on the image activity's interstitialAd when its a()
 * returns true, then runs the superclass a().
 */
package milarex.imageeditor.tiephotoeditor;

import com.google.android.gms.ads.AdListener;

class ImageActivityAdListener extends AdListener {
	final MilarexImage_Activity activity;
	
	ImageActivityAdListener(MilarexImage_Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a() {
	    // Exceptions are swallowed so that super.a() always runs.
	    try {
			if (activity.interstitialAd.a()) {
			    activity.interstitialAd.b();
			}
		} catch (Exception e) {
		}
	    super.a();

	}
}
