package milarex.imageeditor.tiephotoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Shows the photo with the text items drawn over it, each through its own matrix; a
 * DraggableImageTouchListener moves, zooms and turns them.
 */
public class DraggableImageView extends ImageView {

	/**
	 * Items are drawn in list order, so later items lie on top.
	 */
	List<DrawableItem> items = new ArrayList<DrawableItem>();
	DrawableItem selectedItem;
	boolean touchActive;
	Stack<ItemTransform> historyStack = new Stack<ItemTransform>();

	public DraggableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(new DraggableImageTouchListener(this));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (DrawableItem item : items) {
			canvas.drawBitmap(item.bitmap, item.getMatrix(), null);
		}
	}

	/** Index of the topmost item under the point, or -1. */
	int findItemIndex(float x, float y) {
		// Searching from the end finds the item drawn on top when items overlap.
		for (int i = items.size() - 1; i >= 0; i--) {
			if (items.get(i).contains(x, y)) {
				return i;
			}
		}
		return -1;
	}

	void onItemSelected() {
		invalidate();
	}

	/** Distance between the first two fingers. */
	float getPointerSpacing(MotionEvent event) {
		// Needs at least two pointers down.
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}

	void setMidPoint(PointF point, MotionEvent event) {
		point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
	}

	/** Angle in degrees of the line from the first finger to the second. */
	float getTouchAngle(MotionEvent event) {
		// View y grows downward, so positive angles turn clockwise on screen. The difference
		// between two readings gives the turn of a gesture.
		return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0),
				event.getX(1) - event.getX(0)));
	}

	/**
	 * With nothing selected, the list is left as it is. The view is not redrawn here.
	 */
	void deleteSelected() {
		items.remove(selectedItem);
		selectedItem = null;
	}
}
