/*
 * Robolectric tests of saving from the sticker screen and of browsing the saved files;
 * StickerScreenTest opens that screen and picks from it. Saves go to a folder in external storage
 * named after the app. emptyFolder creates and clears that folder before each test. It also keeps
 * the registered MediaProviderStandIn, so a test can read the rows a save inserted.
 */
package milarex.imageeditor.tiephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

	private MediaProviderStandIn mediaStore;
	private File folder;

	@Before
	public void emptyFolder() {
		mediaStore = Robolectric.setupContentProvider(MediaProviderStandIn.class, MediaStore.AUTHORITY);
		folder = new File(Environment.getExternalStorageDirectory(),
				RuntimeEnvironment.getApplication().getString(R.string.app_name));
		folder.mkdirs();
		// Leftover files would change the counts and names that the tests check.
		for (File file : folder.listFiles()) {
			file.delete();
		}
	}

	private static Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void nextSavesThePhotoWithTieAndTextAsJpegAndCloses() {
		MilarexMyStickerActivity screen = StickerScreenTest.openStickerScreen();
		StickerScreenTest.pick(screen, R.id.btn_sticker, 0);
		// The text goes in through the screen's callback, just as if it had been typed into the
		// dialog.
		screen.textCallback.onTextEntered("Hello");

		screen.findViewById(R.id.btn_next).performClick();

		File[] saved = folder.listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("Image-\\d+\\.jpg"));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(saved[0].getPath(), options);
		assertEquals("image/jpeg", options.outMimeType);
		// The saved JPEG is as wide as frameLayout. The sticker in child 1 has left edit mode, so
		// its frame and handles are not drawn.
		assertEquals(screen.frameLayout.getWidth(), options.outWidth);
		assertFalse(((EditableView) screen.frameLayout.getChildAt(1)).inEdit);
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		// The save is recorded as a media store row whose DATA column holds the file's path.
		assertEquals(saved[0].getAbsolutePath(),
				mediaStore.inserted.get(0).getAsString(MediaStore.MediaColumns.DATA));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void saveKeepsEarlierImagesAndAFailedSaveStaysOnTheScreen() throws Exception {
		// Every name but one is taken by an earlier save.
		for (int i = 1; i < 10000; i++) {
			new File(folder, "Image-" + i + ".jpg").createNewFile();
		}
		MilarexMyStickerActivity screen = StickerScreenTest.openStickerScreen();
		screen.findViewById(R.id.btn_next).performClick();
		// All 9999 earlier files remain, and the new save took the one free name, Image-0.jpg,
		// with content in it.
		assertEquals(10000, folder.listFiles().length);
		assertTrue(new File(folder, "Image-0.jpg").length() > 0);

		// Storage that can't be written: a plain file stands where the folder goes.
		for (File file : folder.listFiles()) {
			file.delete();
		}
		folder.delete();
		folder.createNewFile();
		screen = StickerScreenTest.openStickerScreen();
		screen.findViewById(R.id.btn_next).performClick();
		// A failed save shows "Not saved" and leaves the screen open, while a successful save
		// closes it.
		assertEquals("Not saved", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void savedImagesGridShowsThumbnailsAndOpensThePhoto() throws Exception {
		// These two files have different shapes, and both come back as 128x128 thumbnails.
		MainAndCropTest.writeJpeg(new File(folder, "Image-1.jpg"), 400, 300);
		MainAndCropTest.writeJpeg(new File(folder, "Image-2.jpg"), 300, 500);
		MilarexMainActivity main = Robolectric.buildActivity(MilarexMainActivity.class).setup().get();
		main.findViewById(R.id.btn_saved).performClick();
		MilarexSave_Images_ShowActivity savedImages = Robolectric.buildActivity(
				MilarexSave_Images_ShowActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
		GridView grid = (GridView) savedImages.findViewById(R.id.gridView1);
		FileThumbnailAdapter adapter = (FileThumbnailAdapter) grid.getAdapter();
		assertEquals(2, adapter.getCount());
		Bitmap thumbnail = shown((ImageView) adapter.getView(0, null, grid).findViewById(R.id.grid_item));
		assertEquals(128, thumbnail.getWidth());
		assertEquals(128, thumbnail.getHeight());

		// Tapping position 1 opens the photo screen with that file's path in "imageID" and closes
		// the grid screen.
		grid.performItemClick(null, 1, 1);
		Intent open = shadowOf(savedImages).getNextStartedActivity();
		String path = open.getStringExtra("imageID");
		assertEquals(adapter.getPath(1), path);
		assertTrue(savedImages.isFinishing());
		MilarexImage_Activity image = Robolectric.buildActivity(MilarexImage_Activity.class, open)
				.setup().get();
		Bitmap photo = shown((ImageView) image.findViewById(R.id.img_show));
		// Halving either file would leave it smaller than the screen, so decodeBitmap keeps a
		// sample size of 1 and the shown photo matches a plain decode.
		assertEquals(BitmapFactory.decodeFile(path).getWidth(), photo.getWidth());
		assertEquals(BitmapFactory.decodeFile(path).getHeight(), photo.getHeight());
	}

	@Test
	public void emptyFolderGivesAnEmptyGridAndBackCloses() {
		MilarexSave_Images_ShowActivity savedImages = Robolectric
				.buildActivity(MilarexSave_Images_ShowActivity.class).setup().get();
		// An empty folder gives a grid with no cells.
		assertEquals(0, ((GridView) savedImages.findViewById(R.id.gridView1)).getAdapter().getCount());
		savedImages.findViewById(R.id.btn_back_image).performClick();
		assertTrue(savedImages.isFinishing());
	}
}
