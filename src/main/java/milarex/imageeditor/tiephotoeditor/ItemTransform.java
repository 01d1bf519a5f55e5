package milarex.imageeditor.tiephotoeditor;

import android.graphics.Matrix;

/**
 * Pairs a drawable item with its transform matrix and the gesture handler that moves it.
 */
public class ItemTransform {
    GestureHandler gestureHandler;
    Matrix matrix;
    DrawableItem view;

    public ItemTransform(DrawableItem view, Matrix matrix, GestureHandler gestureHandler) {
        this.view = view;
        this.matrix = matrix;
        this.gestureHandler = gestureHandler;
    }
}
