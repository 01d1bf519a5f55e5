/*
 * Decodes the saved file named by the "imageID" extra, sampled against the screen's height and
 * width, and shows it in img_show. Before that it sets up interstitialAd.
 */
package milarex.imageeditor.tiephotoeditor;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f_2;

/**
 * Shows one saved photo, the file whose path comes in the "imageID" extra.
 */
public class MilarexImage_Activity extends Activity {

	com.google.android.gms.ads.j interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);

		// Any exception from this setup is dropped, so the photo below is still shown.
		try {
			interstitialAd = new com.google.android.gms.ads.j(MilarexImage_Activity.this);
			interstitialAd.a(getString(R.string.full));
			d_2 adRequest = new f_2().a();
			interstitialAd.a(adRequest);
			interstitialAd.a(new ImageActivityAdListener(MilarexImage_Activity.this));
		} catch (Exception e) {
		}

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		ImageView imageView = (ImageView) findViewById(R.id.img_show);
		// Height comes before width in decodeBitmap's arguments. A 4000x3000 file on a 720x1280
		// screen is halved once, to 2000x1500, because halving again would leave a height of 750,
		// which is below 1280.
		imageView.setImageBitmap(ImageLoader.decodeBitmap(getIntent().getStringExtra("imageID"),
				metrics.heightPixels, metrics.widthPixels));
	}
}
