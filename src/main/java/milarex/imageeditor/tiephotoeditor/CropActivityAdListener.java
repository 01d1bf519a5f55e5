/*
 * Listener whose a() callback calls b() on the crop activity's interstitialAd when its a() returns
 * true, then runs the superclass a().
 */
package milarex.imageeditor.tiephotoeditor;

import com.google.android.gms.ads.AdListener;

class CropActivityAdListener extends AdListener {
	final MilarexMyCropActivity activity;
	
	CropActivityAdListener(MilarexMyCropActivity activity) {
		this.activity = activity;
	}
	
    @Override
      public void a() {
          // Any exception from these calls is swallowed, so super.a() always runs.
          try {
                if (activity.interstitialAd.a()) {
                    activity.interstitialAd.b();
                }
            } catch (Exception e) {
            }
          super.a();
      }
}
