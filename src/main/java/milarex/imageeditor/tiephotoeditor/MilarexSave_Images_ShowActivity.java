/*
 * Shows every file in the app-named folder on external storage as a grid of thumbnails. onCreate
 * configures the shared image loader and display options before setting the content view. It then
 * loads the ad, wires the back button, and fills the grid from loadImagePaths through
 * FileThumbnailAdapter. Back and item clicks go to separate listener classes that receive this
 * activity.
 */
package milarex.imageeditor.tiephotoeditor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;

import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class MilarexSave_Images_ShowActivity extends Activity {

	/**
	 * Paths are appended by loadImagePaths and never cleared, so a second call would list each
	 * file twice.
	 */
	ArrayList imagePaths = new ArrayList();
	File[] imageFiles;
	d_2 displayOptions;
	ImageButton backButton;

	/**
	 * Builds a configuration from the given context and installs it on the shared instance
	 * returned by g_2.a(). This runs on every onCreate, before any thumbnail is requested.
	 */
	public static void initImageLoader(Context context) {
		com.a.a.b.h config = new com.a.a.b.j(context).a(3).a()
				.a(new com.a.a.a.a.b.c()).a(com.a.a.b.a.h.LIFO)
				.b();
		g_2.a().a(config);
	}

	/**
	 * Creates the folder if missing; every file inside is listed, whatever its type. A folder that
	 * can't be read gives null from listFiles, and so an empty list.
	 */
	public ArrayList loadImagePaths() {
		File f = new File(Environment.getExternalStorageDirectory(),
				getResources().getString(R.string.app_name));
		if (!f.exists())
			f.mkdirs();
		if (f.isDirectory()) {
			imageFiles = f.listFiles();
			// The null check covers an unreadable folder, where listFiles returns null and the
			// loop adds nothing.
			for (int i = 0; imageFiles != null && i < imageFiles.length; i++) {
				imagePaths.add(imageFiles[i].getAbsolutePath());

			}
		}
		return imagePaths;

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		initImageLoader(getApplicationContext());
		displayOptions = new f_2()
				.a(0)
				.b(Color.GREEN).c(Color.BLACK)
				.a(true).b(true).a(Bitmap.Config.RGB_565).a();
		setContentView(R.layout.activity_save__images__show);

		try {

			com.google.android.gms.ads.d_2 adRequest = new com.google.android.gms.ads.f_2().a();
			AdView mAdView = (AdView) findViewById(R.id.adView);
			mAdView.a(adRequest);

		} catch (Exception e) {
		}

		backButton = (ImageButton) findViewById(R.id.btn_back_image);
		backButton.setOnClickListener(new SaveImagesBackListener(MilarexSave_Images_ShowActivity.this));

		GridView imagegrid = (GridView) findViewById(R.id.gridView1);
		imagegrid.setAdapter(new FileThumbnailAdapter(
				MilarexSave_Images_ShowActivity.this, loadImagePaths()));
		imagegrid.setOnItemClickListener(new SaveImagesItemClickListener(MilarexSave_Images_ShowActivity.this));

	}
}
