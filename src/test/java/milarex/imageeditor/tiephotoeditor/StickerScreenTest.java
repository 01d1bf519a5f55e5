/*
 * Robolectric tests that drive the sticker screen on an 800x600 crop placed in AppState. Ties are
 * added through the picker activity, and text through the font picker and its dialog. The tests
 * check what ends up in the frame layout, the sticker list and the image view's items. Helpers
 * start the picker from a button and return its result, build multi-pointer touch events, and map
 * bitmap points through an item's matrix, so taps land where a sticker or handle is drawn. The
 * main looper is idled after each result so work the screen posts has run before the asserts.
 */
package milarex.imageeditor.tiephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StickerScreenTest {

	private MilarexMyStickerActivity screen;

	/** The sticker screen on an 800x600 crop, once its canvas size is read. */
	static MilarexMyStickerActivity openStickerScreen() {
		// The crop must be in AppState before the activity is built, since setup runs during
		// buildActivity.
		AppState.croppedBitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
		AppState.croppedBitmap.eraseColor(0xFF8899AA);
		MilarexMyStickerActivity screen = Robolectric.buildActivity(MilarexMyStickerActivity.class)
				.setup().get();
		// Runs main-looper tasks posted with delays up to 500 ms, so whatever the screen schedules
		// after setup has finished before a test touches it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		return screen;
	}

	/** Opens the picker from the button, taps the position (or Back when -1) and hands the result on. */
	static MilarexTattooGridActivity pick(MilarexMyStickerActivity screen, int button, int position) {
		screen.findViewById(button).performClick();
		// The same intent builds the picker and later serves as the request that receiveResult
		// matches.
		Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
		MilarexTattooGridActivity grid = Robolectric
				.buildActivity(MilarexTattooGridActivity.class, request).setup().get();
		if (position < 0) {
			grid.backButton.performClick();
		} else {
			// The id argument is passed the position as well, so position 1 clicks the second cell
			// with id 1.
			grid.gridView.performItemClick(null, position, position);
		}
		assertTrue(grid.isFinishing());
		// Only the result code goes back, with a null data intent, so the choice has to reach the
		// screen through shared state.
		shadowOf(screen).receiveResult(request, shadowOf(grid).getResultCode(), null);
		// Lets anything the screen posted while handling the result run before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return grid;
	}

	/**
	 * The coordinates come in x,y pairs, and pointer ids run from 0 upward. Four floats make two
	 * pointers, and a trailing odd value is dropped by the integer division.
	 */
	static void touch(View view, int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Every time, meta state, flag, device and source argument is zero, and both precisions
		// are 1, so only the action, pointers and coordinates vary.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0,
				1, 1, 0, 0, 0, 0));
	}

	/** Where the point (x, y) of the item's bitmap is on the view. */
	static float[] at(DrawableItem item, float x, float y) {
		float[] point = { x, y };
		// mapPoints overwrites the array in place with the item's on-screen position.
		item.getMatrix().mapPoints(point);
		return point;
	}

	@Before
	public void open() {
		screen = openStickerScreen();
	}

	@Test
	public void tiesFromThePickerAreMovedSelectedAndDeleted() {
		MilarexTattooGridActivity grid = pick(screen, R.id.btn_sticker, 1);
		assertEquals("Tie", grid.titleText.getText().toString());
		assertEquals(3, grid.gridView.getAdapter().getCount());
		// Index 0 is the view that exists before any sticker, as the child count of 1 in
		// pickerBackAddsNothing shows, so stickers follow from index 1 in the order added.
		EditableView blue = (EditableView) screen.frameLayout.getChildAt(1);
		assertEquals(0xFF1976D2, blue.sticker.bitmap.getPixel(60, 120));
		pick(screen, R.id.btn_sticker, 0);
		EditableView red = (EditableView) screen.frameLayout.getChildAt(2);
		assertFalse(blue.inEdit);
		assertTrue(red.inEdit);
		assertEquals(2, screen.stickers.size());

		float[] middle = at(red.sticker, 60, 120);
		touch(screen.frameLayout, MotionEvent.ACTION_DOWN, middle[0], middle[1]);
		// Drags 150 pixels to the right; only the x coordinate is checked afterwards.
		touch(screen.frameLayout, MotionEvent.ACTION_MOVE, middle[0] + 150, middle[1]);
		touch(screen.frameLayout, MotionEvent.ACTION_UP, middle[0] + 150, middle[1]);
		assertEquals(middle[0] + 150, at(red.sticker, 60, 120)[0], 0.01f);

		// The blue tie is under the old middle now; a tap selects it.
		touch(screen.frameLayout, MotionEvent.ACTION_DOWN, middle[0], middle[1]);
		touch(screen.frameLayout, MotionEvent.ACTION_UP, middle[0], middle[1]);
		assertTrue(blue.inEdit);
		assertFalse(red.inEdit);

		float[] deleteHandle = at(blue.sticker, 0, 0);
		// A single DOWN on the bitmap's top-left corner deletes the selected tie, with no UP
		// needed, removing both its list entry and its child view.
		touch(screen.frameLayout, MotionEvent.ACTION_DOWN, deleteHandle[0], deleteHandle[1]);
		assertEquals(1, screen.stickers.size());
		assertEquals(2, screen.frameLayout.getChildCount());

		// The first tap on rl_img runs while nothing is selected; the second shows that it clears
		// a sticker put back into edit mode.
		screen.findViewById(R.id.rl_img).performClick();
		red.setInEdit(true);
		screen.findViewById(R.id.rl_img).performClick();
		assertFalse(red.inEdit);
	}

	@Test
	public void pickerBackAddsNothing() {
		pick(screen, R.id.btn_sticker, -1);
		assertEquals(0, screen.stickers.size());
		assertEquals(1, screen.frameLayout.getChildCount());
	}

	@Test
	public void tieChosenWhileTheScreenWasRecreatedIsAdded() {
		ActivityController<MilarexMyStickerActivity> controller = Robolectric
				.buildActivity(MilarexMyStickerActivity.class).setup();
		controller.get().findViewById(R.id.btn_sticker).performClick();
		// The picker result arrives at a recreated instance, so the request code is read from the
		// new activity.
		controller.recreate();
		AppState.selectedStickerName = "tie2.png";
		controller.get().onActivityResult(controller.get().requestCode, Activity.RESULT_OK, null);
		assertEquals(1, controller.get().stickers.size());
	}

	private AlertDialog enterText(String text) {
		pick(screen, R.id.btn_text, 1);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void textFromTheFontGridIsDrawnLineByLineInThatFont() {
		pick(screen, R.id.btn_sticker, 0);
		EditableView tie = (EditableView) screen.frameLayout.getChildAt(1);
		MilarexTattooGridActivity grid = pick(screen, R.id.btn_text, 1);
		assertEquals("Font", grid.titleText.getText().toString());
		assertEquals(AppState.fontNames.length, grid.gridView.getAdapter().getCount());
		assertFalse(tie.inEdit);

		// Empty text adds no item.
		enterText("");
		assertEquals(0, screen.getImageView().items.size());

		enterText("Hello\nWorld");
		DrawableItem text = screen.getImageView().items.get(0);
		Paint paint = new Paint();
		paint.setTextSize(80);
		paint.setTypeface(Typeface.createFromAsset(screen.getAssets(), "fontfile/DejaVuSansMono.ttf"));
		// The width is the measured line plus 16; with a monospaced font, "World" measures the
		// same as "Hello". Each line is 96 pixels tall at text size 80, so two lines give 192.
		assertEquals((int) paint.measureText("World") + 16, text.bitmap.getWidth());
		assertEquals(2 * 96, text.bitmap.getHeight());
		// Each line's 96-pixel band must contain at least one non-zero pixel, meaning both lines
		// were drawn.
		assertTrue(hasInk(text.bitmap, 0, 96));
		assertTrue(hasInk(text.bitmap, 96, 192));

		// The tie that left edit mode for the text is still selected by a tap.
		float[] middle = at(tie.sticker, 60, 200);
		// A DOWN alone reselects the tie that lost edit mode when the text was added.
		touch(screen.frameLayout, MotionEvent.ACTION_DOWN, middle[0], middle[1]);
		assertTrue(tie.inEdit);
	}

	private static boolean hasInk(Bitmap bitmap, int top, int bottom) {
		for (int y = top; y < bottom; y++) {
			for (int x = 0; x < bitmap.getWidth(); x++) {
				if (bitmap.getPixel(x, y) != 0) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void textIsDraggedPinchedTurnedAndDeleted() {
		// Calls the text callback directly, skipping the pickers and the dialog.
		screen.textCallback.onTextEntered("Hello");
		DraggableImageView view = screen.getImageView();
		DrawableItem text = view.items.get(0);
		float width = text.bitmap.getWidth();
		float[] c = at(text, width / 2, text.bitmap.getHeight() / 2f);

		touch(view, MotionEvent.ACTION_DOWN, c[0], c[1]);
		touch(view, MotionEvent.ACTION_MOVE, c[0] + 20, c[1] + 10);
		touch(view, MotionEvent.ACTION_MOVE, c[0] + 40, c[1] + 30);
		touch(view, MotionEvent.ACTION_UP, c[0] + 40, c[1] + 30);
		float[] moved = at(text, width / 2, text.bitmap.getHeight() / 2f);
		assertEquals(c[0] + 40, moved[0], 0.01f);
		assertEquals(c[1] + 30, moved[1], 0.01f);
		// A drag leaves the history empty, while the DOWN/UP tap without movement below pushes one
		// entry.
		assertEquals(0, view.historyStack.size());

		touch(view, MotionEvent.ACTION_DOWN, moved[0], moved[1]);
		touch(view, MotionEvent.ACTION_UP, moved[0], moved[1]);
		assertEquals(1, view.historyStack.size());

		float x = moved[0], y = moved[1];
		touch(view, MotionEvent.ACTION_DOWN, x - 75, y);
		// Second pointer down, with pointer index 1 shifted into the action bits.
		touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				x - 75, y, x + 75, y);
		// The fingers go from 150 to 300 apart around x, so the text scales by 2 and stays centred
		// on x.
		touch(view, MotionEvent.ACTION_MOVE, x - 150, y, x + 150, y);
		float[] left = at(text, 0, text.bitmap.getHeight() / 2f);
		float[] right = at(text, width, text.bitmap.getHeight() / 2f);
		assertEquals(2 * width, right[0] - left[0], 0.5f);
		assertEquals(x, (left[0] + right[0]) / 2, 0.5f);

		// Turning the finger pair to vertical rotates the text by 90 degrees: its width now lies
		// along y and is still twice the bitmap width.
		touch(view, MotionEvent.ACTION_MOVE, x, y - 150, x, y + 150);
		left = at(text, 0, text.bitmap.getHeight() / 2f);
		right = at(text, width, text.bitmap.getHeight() / 2f);
		assertEquals(0, right[0] - left[0], 0.5f);
		assertEquals(2 * width, right[1] - left[1], 0.5f);

		// The delete button removes the text item from the image view.
		screen.findViewById(R.id.btn_delete).performClick();
		assertEquals(0, view.items.size());
	}
}
