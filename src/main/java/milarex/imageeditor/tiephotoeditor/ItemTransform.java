/*
 * Holds a drawable item together with a matrix and a gesture handler, all set once by the
 * constructor; it has no behaviour of its own.
 */
package milarex.imageeditor.tiephotoeditor;

import android.graphics.Matrix;

public class ItemTransform {
    GestureHandler gestureHandler;
    Matrix matrix;
    DrawableItem item;

    public ItemTransform(DrawableItem item, Matrix matrix, GestureHandler gestureHandler) {
        this.item = item;
        this.matrix = matrix;
        this.gestureHandler = gestureHandler;
    }
}
