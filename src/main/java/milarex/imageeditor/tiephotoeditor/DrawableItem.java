package milarex.imageeditor.tiephotoeditor;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * A bitmap drawn over the photo through its own matrix. The setters copy the values, so a gesture
 * can rebuild the live matrix from the snapshot it took at its start.
 */
public class DrawableItem {

	public Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	private final Matrix savedMatrix = new Matrix();

	public DrawableItem(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * This is the live matrix, not a copy. Changing it moves the item at the next draw.
	 */
	public Matrix getMatrix() {
		return matrix;
	}

	public void setMatrix(Matrix matrix) {
		this.matrix.set(matrix);
	}

	public Matrix getSavedMatrix() {
		return savedMatrix;
	}

	public void setSavedMatrix(Matrix matrix) {
		savedMatrix.set(matrix);
	}

	/** Ends a gesture: the live matrix becomes the snapshot. */
	public void finishTransform() {
		savedMatrix.set(matrix);
	}

	/** Whether the point, mapped through the inverse of the matrix, lies on the bitmap. */
	boolean contains(float x, float y) {
		// A matrix that can't be inverted has squashed the bitmap to a line or a point, so no
		// point counts as on it.
		Matrix inverse = new Matrix();
		float[] point = { x, y };
		if (!matrix.invert(inverse)) {
			return false;
		}
		inverse.mapPoints(point);
		// Edges are half open. A 100 wide bitmap translated by 50 takes view x from 50 up to, but
		// not including, 150.
		return point[0] >= 0 && point[1] >= 0 && point[0] < bitmap.getWidth()
				&& point[1] < bitmap.getHeight();
	}
}
