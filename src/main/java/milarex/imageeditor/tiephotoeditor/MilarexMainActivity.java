/*
 * The gallery and camera buttons start activities for a result, and a successful result opens the
 * crop screen. The photo reaches that screen through AppState, not the intent: the gallery uri
 * goes in selectedImageUri, and the camera file path was stored in cameraImagePath before the
 * capture started.
 */
package milarex.imageeditor.tiephotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * Main screen: opens a photo from the gallery or the camera in the crop screen, or the saved images.
 */
public class MilarexMainActivity extends Activity implements View.OnClickListener {

	/**
	 * These request codes let onActivityResult tell a gallery result from a camera one.
	 */
	static final int PICK_IMAGE = 1;
	static final int CAPTURE_IMAGE = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.btn_gallery).setOnClickListener(this);
		findViewById(R.id.btn_camera).setOnClickListener(this);
		findViewById(R.id.btn_saved).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_gallery:
			Intent pick = new Intent(Intent.ACTION_PICK);
			pick.setType("image/*");
			startActivityForResult(pick, PICK_IMAGE);
			break;

		case R.id.btn_camera:
			// The camera writes the photo to this file; the crop screen reads it from the path.
			File photo = new File(Environment.getExternalStorageDirectory(), "camera.jpg");
			// The path is set before the camera starts. Every capture reuses the same file, so a
			// new photo replaces the last one.
			AppState.cameraImagePath = photo.getAbsolutePath();
			Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
			startActivityForResult(capture, CAPTURE_IMAGE);
			break;

		case R.id.btn_saved:
			startActivity(new Intent(this, MilarexSave_Images_ShowActivity.class));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed pick or capture starts nothing and leaves AppState as it was.
		if (resultCode != RESULT_OK) {
			return;
		}
		Intent crop = new Intent(this, MilarexMyCropActivity.class);
		crop.putExtra("isFromMain", true);
		if (requestCode == PICK_IMAGE) {
			AppState.selectedImageUri = data.getData();
			crop.putExtra("camera", "gallery");
		} else {
			crop.putExtra("camera", "cameraimage");
		}
		startActivity(crop);
	}
}
