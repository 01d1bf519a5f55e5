package milarex.imageeditor.tiephotoeditor;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Picker choices and the canvas size of the sticker screen, and the placing of text on it.
 */
public class StickerControll {

	public static int canvasWidth;
	public static int canvasHeight;
	/** Grid position last tapped in the picker. */
	public static int selectedPosition;
	/** Font files under assets/fontfile/, in the order of AppState.fontNames. */
	public static String[] fontFiles = { "DejaVuSerif.ttf", "DejaVuSansMono.ttf" };
	/** The value of each font grid position. */
	public static String[] optionValues = fontFiles;
	public static String selectedOption;
	/** Text colours by colour index. */
	static final int[] textColors = { Color.YELLOW, Color.WHITE, Color.BLACK };

	/**
	 * Puts the text, drawn in the typeface, about the middle of the canvas, selected.
	 */
	public static void addTextSticker(String text, int index, Typeface typeface,
			MilarexMyStickerActivity activity) {
		TextBitmapItem item = new TextBitmapItem(null, text, textColors[index], typeface);
		// canvasWidth and canvasHeight must already be set. A 200 wide text on an 800 wide canvas
		// gets x = 300.
		item.getMatrix().postTranslate((canvasWidth - item.bitmap.getWidth()) / 2f,
				(canvasHeight - item.bitmap.getHeight()) / 2f);
		DraggableImageView view = activity.getImageView();
		view.items.add(item);
		// The new text replaces any earlier selection.
		view.selectedItem = item;
		view.invalidate();
	}
}
