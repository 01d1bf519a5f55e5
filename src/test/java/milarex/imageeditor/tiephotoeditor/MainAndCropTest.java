/*
 * Robolectric tests that answer the main screen's requests with prepared JPEGs, then check what
 * the crop screen shows and starts. Each test registers MediaProviderStandIn for the media
 * authority and builds the main screen. The answer helper clicks a button, returns a result for
 * the request that was started, and builds the crop screen from the intent that follows. SaveTest
 * also uses writeJpeg.
 */
package milarex.imageeditor.tiephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainAndCropTest {

	private MilarexMainActivity main;

	@Before
	public void openMainScreen() {
		// selectedImageUri is static and outlives a test, so it is cleared here. That lets
		// cancelledPickStartsNothing see that no uri was stored.
		AppState.selectedImageUri = null;
		Robolectric.setupContentProvider(MediaProviderStandIn.class, MediaStore.AUTHORITY);
		main = Robolectric.buildActivity(MilarexMainActivity.class).setup().get();
	}

	static File writeJpeg(File file, int width, int height) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// The file is a solid colour saved as a quality 90 JPEG; only its size matters to these
		// tests.
		bitmap.eraseColor(0xFF3366CC);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file;
	}

	private static File cacheFile(String name) {
		return new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
	}

	/** Returns the crop screen that the main screen started for a photo taken by button id. */
	private MilarexMyCropActivity answer(int buttonId, Intent result) {
		main.findViewById(buttonId).performClick();
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		// The given intent is returned as the result data. Null suits the camera, because the main
		// screen's camera branch never reads it.
		shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
		Intent crop = shadowOf(main).getNextStartedActivity();
		assertTrue(crop.getBooleanExtra("isFromMain", false));
		return Robolectric.buildActivity(MilarexMyCropActivity.class, crop).setup().get();
	}

	private static Bitmap shown(MilarexMyCropActivity crop) {
		// The cropper library's own image view holds the bitmap that the crop screen shows.
		ImageView image = (ImageView) crop.cropImageView
				.findViewById(com.edmodo.cropper.R.id.ImageView_image);
		return ((BitmapDrawable) image.getDrawable()).getBitmap();
	}

	@Test
	public void galleryPhotoOpensInCropScreenNoTallerThanTheScreen() throws Exception {
		Uri uri = Uri.fromFile(writeJpeg(cacheFile("big.jpg"), 1600, 1200));
		MilarexMyCropActivity crop = answer(R.id.btn_gallery, new Intent().setData(uri));

		assertEquals(uri, AppState.selectedImageUri);
		Bitmap bitmap = shown(crop);
		// The 1600x1200 photo must fit the screen's height and keep its 4:3 shape, within 0.01.
		assertTrue(bitmap.getHeight() <= crop.getResources().getDisplayMetrics().heightPixels);
		assertEquals(4 / 3f, bitmap.getWidth() / (float) bitmap.getHeight(), 0.01f);
	}

	@Test
	public void cameraPhotoOpensUpright() throws Exception {
		main.findViewById(R.id.btn_camera).performClick();
		// peek leaves the capture request in the queue. answer clicks the camera button again,
		// which sets cameraImagePath to the same file, so the photo written here is the one the
		// crop screen reads.
		Intent capture = shadowOf(main).peekNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The camera writes a landscape JPEG whose EXIF says "rotate 90".
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File photo = writeJpeg(new File(output.getPath()), 800, 600);
		ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		assertEquals(photo.getAbsolutePath(), AppState.cameraImagePath);

		Bitmap bitmap = shown(answer(R.id.btn_camera, null));
		// The EXIF turn of 90 degrees swaps the sides, so the 800x600 file is shown as 600x800.
		assertEquals(600, bitmap.getWidth());
		assertEquals(800, bitmap.getHeight());
	}

	@Test
	public void rotateTurnsTheShownPhotoAndTapsAccumulate() throws Exception {
		Uri uri = Uri.fromFile(writeJpeg(cacheFile("photo.jpg"), 800, 600));
		MilarexMyCropActivity crop = answer(R.id.btn_gallery, new Intent().setData(uri));

		// One turn right makes the 800x600 photo 600x800, and one turn left brings it back. Each
		// tap therefore turns the photo as it is currently shown.
		crop.findViewById(R.id.btn_right).performClick();
		assertEquals(600, shown(crop).getWidth());
		assertEquals(800, shown(crop).getHeight());
		crop.findViewById(R.id.btn_left).performClick();
		assertEquals(800, shown(crop).getWidth());
		assertEquals(600, shown(crop).getHeight());
	}

	@Test
	public void nextStoresTheCropAndOpensStickerScreenBackGoesToMain() throws Exception {
		Uri uri = Uri.fromFile(writeJpeg(cacheFile("photo.jpg"), 800, 600));
		MilarexMyCropActivity crop = answer(R.id.btn_gallery, new Intent().setData(uri));
		// The field is cleared so the assertion below proves that next stored a new crop.
		AppState.croppedBitmap = null;

		crop.findViewById(R.id.btn_next).performClick();
		assertTrue(AppState.croppedBitmap.getWidth() > 0);
		assertEquals(MilarexMyStickerActivity.class.getName(),
				shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
		assertTrue(crop.isFinishing());

		crop = answer(R.id.btn_gallery, new Intent().setData(uri));
		crop.findViewById(R.id.btnback).performClick();
		Intent back = shadowOf(crop).getNextStartedActivity();
		assertEquals(MilarexMainActivity.class.getName(), back.getComponent().getClassName());
		// Back starts the main screen with CLEAR_TOP set.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void unreadableGalleryPhotoClosesTheCropScreenWithANotice() {
		// missing.jpg is never written, so opening its uri fails.
		MilarexMyCropActivity crop = answer(R.id.btn_gallery,
				new Intent().setData(Uri.fromFile(cacheFile("missing.jpg"))));
		assertEquals("Could not open the image", ShadowToast.getTextOfLatestToast());
		assertTrue(crop.isFinishing());
	}

	@Test
	public void cancelledPickStartsNothing() {
		main.findViewById(R.id.btn_gallery).performClick();
		// Requests started for a result are also queued as started activities, so the pick request
		// is read here.
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());

		// After the cancel nothing more is queued, and the uri cleared in openMainScreen stays
		// null.
		shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(main).getNextStartedActivity());
		assertNull(AppState.selectedImageUri);
	}
}
