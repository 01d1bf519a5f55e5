/*
 * Shows a grid of choices picked by the "pos" extra. With 0 it lists AppState.fontNames through
 * FontGridAdapter. With 1 it lists thumbnail names from the assets folder cap/thumb through
 * AssetThumbnailAdapter. Each mode sets its own item-click listener, which receives this activity.
 */
package milarex.imageeditor.tiephotoeditor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class MilarexTattooGridActivity extends Activity {

	GridView gridView;
	TextView titleText;
	ImageButton backButton;
	int tabPosition;
	String category;
	String thumbNames[];
	Boolean isFontMode;

	private void initViews() {
		gridView = (GridView) findViewById(R.id.tattooGrid);
		backButton = (ImageButton) findViewById(R.id.btnBack);
		titleText = (TextView) findViewById(R.id.txt_title);

		backButton.setOnClickListener(new TattooGridBackListener(
				MilarexTattooGridActivity.this));
	}

	/**
	 * Returns the asset file names under "<category>/thumb", e.g. "cap/thumb" for the tie tab.
	 */
	private String[] listThumbs(String category) throws IOException {
		return getAssets().list(category + "/thumb");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tattoo_grid);

		try {

			d_2 adRequest = new f_2().a();
			AdView mAdView = (AdView) findViewById(R.id.adView);
			mAdView.a(adRequest);

		} catch (Exception e) {
		}

		// A missing extra falls back to 0, the font list.
		tabPosition = getIntent().getIntExtra("pos", 0);
		initViews();

		try {
			switch (tabPosition) {

			case 0:
				isFontMode = true;
				titleText.setText("Font");

				break;

			case 1:
				isFontMode = false;
				// The category selects the folder whose thumbnails are listed and is passed to the
				// adapter as well.
				category="cap";
				titleText.setText("Tie");
				thumbNames = listThumbs(category);
				
				break;

			default:
				break;

			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (isFontMode) {

			FontGridAdapter adapter = new FontGridAdapter(
					getApplicationContext(), new ArrayList<String>(
							Arrays.asList(AppState.fontNames)));
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(new TattooGridItemListener(
					MilarexTattooGridActivity.this));
		} else {

			AssetThumbnailAdapter adapter = new AssetThumbnailAdapter(
					getApplicationContext(), new ArrayList<String>(
							Arrays.asList(thumbNames)), category);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(new TattooGridSelectListener(
					MilarexTattooGridActivity.this));
		}
	}
}
