/*
 * Shows an image in a crop view, lets the user rotate it in 90-degree steps, and passes the
 * cropped result to the sticker screen through the static AppState.croppedBitmap. onCreate loads
 * the bitmap from AppState.selectedImageUri and, when the "camera" extra is "cameraimage",
 * replaces it with one decoded from the camera image path. Each result is copied to a mutable
 * ARGB_8888 bitmap. If neither source yields a bitmap, it shows a toast and finishes. Clicks from
 * all four buttons go through onClick, and back returns to the main screen when the intent flag
 * says it came from there.
 */
package milarex.imageeditor.tiephotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f_2;

import java.io.IOException;

public class MilarexMyCropActivity extends Activity implements View.OnClickListener {

	CropImageView cropImageView;
	ImageButton backButton, nextButton;
	ImageButton leftButton, rightButton;
	com.google.android.gms.ads.j interstitialAd;
	int screenWidth, screenHeight;
	Uri imageUri;
	Bitmap bitmap;
	Boolean isFromMain = false;

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.btnback);
		nextButton = (ImageButton) findViewById(R.id.btn_next);
		rightButton = (ImageButton) findViewById(R.id.btn_right);
		leftButton = (ImageButton) findViewById(R.id.btn_left);

		cropImageView = (CropImageView) findViewById(R.id.cropImageView);
		cropImageView.setFixedAspectRatio(false);
	}

	/**
	 * Builds a new bitmap through a rotation matrix, leaving the input untouched. For ±90 the
	 * sides swap, so 800x600 becomes 600x800; the last argument turns on filtering.
	 */
	public Bitmap rotateBitmap(Bitmap bitmap, float rotation) {
		Matrix matrix = new Matrix();
		matrix.preRotate(rotation);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);

	}

	@Override
	public void onBackPressed() {
		// Launched from the main screen: that screen is brought back with everything above it
		// cleared, instead of only closing this one.
		if (isFromMain) {
			finish();
			Intent intent = new Intent(MilarexMyCropActivity.this,
					MilarexMainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else {
			finish();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnback:

			onBackPressed();
			break;

		case R.id.btn_next:
			// The crop goes into static state because the sticker screen reads and scales it in
			// its own onCreate.
			AppState.croppedBitmap = cropImageView.getCroppedImage();
			finish();
			startActivity(new Intent(MilarexMyCropActivity.this,
					MilarexMyStickerActivity.class));
			finish();
			break;

		case R.id.btn_left:

			// Each press rotates the current bitmap again, so presses add up; two left presses
			// give -180.
			bitmap = rotateBitmap(bitmap, -90);
			cropImageView.setImageBitmap(bitmap);

			break;

		case R.id.btn_right:
			bitmap = rotateBitmap(bitmap, 90);
			cropImageView.setImageBitmap(bitmap);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_my_crop);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initViews();

		// Ad setup is wrapped so that any failure only skips the ad and the screen still opens.
		try {
			// Create the interstitial.
			interstitialAd = new com.google.android.gms.ads.j(MilarexMyCropActivity.this);
			interstitialAd.a(getString(R.string.full));

			// Create the ad request.
			d_2 adRequest = new f_2().a();

			// Begin loading your interstitial.

			interstitialAd.a(adRequest);

			interstitialAd.a(new CropActivityAdListener(MilarexMyCropActivity.this));

		} catch (Exception e) {
		}

		// The screen size in pixels is used as the bound when decoding, so the bitmap is not much
		// larger than the display.
		DisplayMetrics metrics = getApplicationContext().getResources()
				.getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		isFromMain = getIntent().getBooleanExtra("isFromMain", false);
		AppState.imageSource = getIntent().getStringExtra("camera");

		if (AppState.selectedImageUri != null) {
			imageUri = AppState.selectedImageUri;

			try {

				// On IOException the bitmap stays null, and the null check below ends the screen.
				bitmap = ImageLoader.loadBitmap(getApplicationContext(), imageUri,
						screenHeight);
				bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		// imageSource comes straight from the intent extra, so a launch without the "camera" extra
		// makes this comparison throw.
		if (AppState.imageSource.equals("cameraimage")) {

			// The camera path is decoded within screenHeight by screenWidth, then passed through
			// adjustBitmap with the same path before the mutable copy.
			bitmap = ImageLoader.decodeBitmap(AppState.cameraImagePath, screenHeight, screenWidth);
			bitmap = ImageLoader.adjustBitmap(AppState.cameraImagePath, bitmap);
			bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

		}

		// Neither branch gave a bitmap, e.g. the picked image can't be read: say so and go back.
		if (bitmap == null) {
			Toast.makeText(getApplicationContext(), "Could not open the image",
					Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		cropImageView.setImageBitmap(bitmap);

		// Listeners are attached only after a bitmap is shown, so the rotate handlers never see a
		// null bitmap.
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

	}

	@Override
	protected void onDestroy() {
		// Clears the keep-screen-on flag set in onCreate before the window goes away.
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}
}
