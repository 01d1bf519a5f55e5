package milarex.imageeditor.tiephotoeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * Static state shared by the screens: the picked or captured photo, the crop handed to the sticker
 * screen and the stickers placed on it.
 */
public class AppState {

	/**
	 * Filled by the crop screen when Next is tapped, as the tests check; the sticker screen starts
	 * from it.
	 */
	public static Bitmap croppedBitmap;
	/** The crop screen's "camera" extra: "cameraimage" for a camera photo. */
	public static String imageSource;
	/**
	 * Set only for a gallery pick. A camera photo is found through cameraImagePath instead.
	 */
	public static Uri selectedImageUri;
	/**
	 * Set as soon as the camera button is tapped, before any photo exists.
	 */
	public static String cameraImagePath;
	public static ArrayList<EditableView> stickerViews = new ArrayList<EditableView>();
	/** File name of the chosen tie, the same under cap/thumb/ and cap/image/. */
	public static String selectedStickerName;
	/** Names shown in the font grid, one for each of StickerControll.fontFiles. */
	public static String[] fontNames = { "DejaVu Serif", "DejaVu Sans Mono" };

	public static void showTextInputDialog(TextEntryCallback callback, Activity activity) {
		EditText input = new EditText(activity);
		new AlertDialog.Builder(activity).setTitle("Text").setView(input)
				.setPositiveButton("OK", new TextInputConfirmListener(callback, input))
				.setNegativeButton("Cancel", new NoOpDialogListener()).show();
	}
}
