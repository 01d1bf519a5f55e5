package milarex.imageeditor.tiephotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker over the photo. In edit mode it shows a frame, a delete handle (top left) and a
 * resize and rotate handle (bottom right); out of edit mode only the bitmap, as it is saved.
 */
public class EditableView extends View {

	/**
	 * In pixels. The same radius is used for drawing the handles and for hit-testing them.
	 */
	private static final float HANDLE_RADIUS = 20f;

	DrawableItem sticker;
	boolean inEdit;
	private StickerEventListener listener;
	private TouchMode mode = TouchMode.NONE;
	private float lastX, lastY;
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint resizePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/** The index is the sticker's place in its category, which the view does not need. */
	public EditableView(Context context, int index) {
		super(context);
		framePaint.setColor(Color.WHITE);
		framePaint.setStrokeWidth(3f);
		deletePaint.setColor(Color.RED);
		resizePaint.setColor(Color.BLUE);
	}

	public void setBitmap(Bitmap bitmap) {
		sticker = new DrawableItem(bitmap);
		invalidate();
	}

	public void setInEdit(boolean inEdit) {
		this.inEdit = inEdit;
		invalidate();
	}

	public void setOperationListener(StickerEventListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The sticker starts in the middle of the canvas.
		if (oldw == 0 && oldh == 0 && sticker != null) {
			// Only on the first layout, when the old size is 0x0; later resizes leave the sticker
			// where the user put it. An 800x600 view with a 200x100 bitmap gives a translation of
			// (300, 250).
			sticker.getMatrix().setTranslate((w - sticker.bitmap.getWidth()) / 2f,
					(h - sticker.bitmap.getHeight()) / 2f);
		}
	}

	/** The bitmap's corners on the view: top left, top right, bottom right, bottom left. */
	private float[] corners() {
		// The handles rely on this order: c[0],c[1] is the delete corner and c[4],c[5] is the
		// resize corner.
		float[] points = { 0, 0, sticker.bitmap.getWidth(), 0, sticker.bitmap.getWidth(),
				sticker.bitmap.getHeight(), 0, sticker.bitmap.getHeight() };
		sticker.getMatrix().mapPoints(points);
		return points;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (sticker == null) {
			return;
		}
		canvas.drawBitmap(sticker.bitmap, sticker.getMatrix(), null);
		if (inEdit) {
			float[] c = corners();
			for (int i = 0; i < 8; i += 2) {
				// (i + 2) % 8 wraps from the bottom left back to the top left, which closes the
				// frame.
				canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
			}
			canvas.drawCircle(c[0], c[1], HANDLE_RADIUS, deletePaint);
			canvas.drawCircle(c[4], c[5], HANDLE_RADIUS, resizePaint);
		}
	}

	private static boolean near(float x, float y, float handleX, float handleY) {
		return Math.hypot(x - handleX, y - handleY) <= HANDLE_RADIUS;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (sticker == null) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			float[] c = corners();
			// Delete is checked first, so it wins where the two handles overlap on a tiny sticker.
			// The listener must be set before the first touch.
			if (inEdit && near(x, y, c[0], c[1])) {
				listener.onDelete();
				return true;
			}
			// Handles only react in edit mode. Outside it, a corner touch counts only if it lies
			// on the bitmap.
			if (inEdit && near(x, y, c[4], c[5])) {
				mode = TouchMode.ZOOM;
			} else if (sticker.contains(x, y)) {
				mode = TouchMode.DRAG;
				listener.onBringToFront(this);
				// A first touch on a sticker that isn't being edited selects it, and the drag
				// still starts at once.
				if (!inEdit) {
					listener.onSelect(this);
				}
			} else {
				// Not on this sticker: the views below get the touch.
				return false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == TouchMode.DRAG) {
				// lastX and lastY were stored at ACTION_DOWN, so the first move measures from the
				// touch point.
				sticker.getMatrix().postTranslate(x - lastX, y - lastY);
			} else if (mode == TouchMode.ZOOM) {
				// Scales and turns about the centre as the handle moves away from it and round it.
				float[] m = corners();
				// The midpoint of the top-left to bottom-right diagonal stays the centre under any
				// scale and rotation.
				float cx = (m[0] + m[4]) / 2;
				float cy = (m[1] + m[5]) / 2;
				// This is the ratio of the handle's distances from the centre. Moving from 50 px
				// to 75 px away gives a scale of 1.5.
				float scale = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(lastX - cx, lastY - cy));
				// When the handle crosses the line left of the centre, the difference jumps by
				// nearly 360 degrees. That is the same small turn.
				float angle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx)
						- Math.atan2(lastY - cy, lastX - cx));
				// Both steps keep the centre fixed, so doing one before the other does not shift
				// it.
				sticker.getMatrix().postScale(scale, scale, cx, cy);
				sticker.getMatrix().postRotate(angle, cx, cy);
			}
			invalidate();
			break;
		default:
			// Any other action, including a second finger going down, ends the drag or zoom until
			// the next ACTION_DOWN.
			mode = TouchMode.NONE;
			break;
		}
		// Stored after every handled event, so each move measures from the previous one.
		lastX = x;
		lastY = y;
		return true;
	}
}
