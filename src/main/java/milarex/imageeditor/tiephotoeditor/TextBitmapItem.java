package milarex.imageeditor.tiephotoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Class extending {@link DrawableItem} to handle text.
 * 
 */
public class TextBitmapItem extends DrawableItem {

	private int textX;
	private int baselineY;
	
	private String text;
	private int textSize;
	private Paint paint;
	
	public TextBitmapItem(Bitmap baseBitmap, String text, int color, Typeface typeface) {
		super(baseBitmap);
		this.text = text;
		// The 80 px text size also sets the line pitch used by both measureLines and drawLines.
		textSize = 80;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setTextSize(textSize);
		paint.setTypeface(typeface);
		// This must run after the paint is configured, because the width comes from
		// paint.measureText.
		int[] size = measureLines(text);
		int bitmapHeight = size[1];
		int bitmapWidth = size[0];
		
		//x-offset
		textX = 10;
		//baseline of the first row, 15 px above the row's bottom
		baselineY = this.textSize + 16 - 15;
		
		
		//create empty bitmap and draw on it
		bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawLines(canvas, paint, text);
	}
	
	/**
	 * Draws the text onto the canvas. If the text contains newlines
	 * it will be broken into multiple lines.
	 * 
	 * @param canvas
	 *            canvas on which to draw
	 * @param paint
	 *            Paint to use
	 * @param text
	 *            text to draw
	 */
	private void drawLines(Canvas canvas, Paint paint, String text) {
		//split lines
		String[] lines = text.split("\\n+");
		//draw text
		canvas.drawText(lines[0], textX, baselineY, paint);
		for (int i = 0; i < lines.length; i++) {
			if (i != 0) {
				//text size + line spacing
				float lineHeight = (textSize + 16) * i;
				canvas.drawText(lines[i], textX, lineHeight + baselineY, paint);
			}
		}
	}

	/**
	 * 
	 * @param text target text to be rendered
	 * @return array of size 2 with {width, height} in pixels
	 */
	private int[] measureLines(String text) {

		int[] measurements = new int[2];
		String[] lines = text.split("\\n+");
		// Each line reserves 96 px (80 text plus 16 spacing); width is the longest line plus 16 px
		// padding.
		int totalHeight = lines.length * (textSize + 16);
		int totalWidth = 0;
		for (String line : lines) {
			int width = (int) paint.measureText(line);
			//check if the line is longer than out width and set width to the max
			int maxWidth = width + 16;
			if (maxWidth > totalWidth) {
				totalWidth = maxWidth;
			}
		}
		measurements[0] = totalWidth;
		measurements[1] = totalHeight;
		return measurements;
	}
}
