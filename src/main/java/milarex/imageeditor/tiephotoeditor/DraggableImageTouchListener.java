/*
 * Turns touch events into matrix changes on the selected item of a DraggableImageView. One finger
 * drags the item, and a second finger moves to zoom and rotate. Each move rebuilds the matrix from
 * the one saved when the gesture began, so changes are measured from that start and do not add up.
 * A touch that ends with no move or second finger in between pushes a history entry with a copy of
 * the item's matrix.
 */
package milarex.imageeditor.tiephotoeditor;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Class to recognize and respond to touch interactions with the canvas
 * 
 */
class DraggableImageTouchListener implements View.OnTouchListener {
	final DraggableImageView view;
	
	private TouchMode mode;
	private PointF startPoint;
	private PointF zoomCenter;
	
	private float startDistance;
	private float startAngle;
	private float currentAngle;
	private float[] touchPoints;
	
	/**
	 * true from a first-finger down until a move or second finger; it decides whether the up event
	 * records history.
	 */
	private boolean historyPending;
	
	DraggableImageTouchListener(DraggableImageView view) {
		this.view = view;
		mode = TouchMode.NONE;
		startPoint = new PointF();
		zoomCenter = new PointF();
		currentAngle = 0;
		startAngle = 0;
		historyPending = false;
	} 
	
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch first takes every sticker in AppState.stickerViews out of edit mode.
        for(int i=0;i<AppState.stickerViews.size();i++){
            AppState.stickerViews.get(i).setInEdit(false);
        }
    	switch (event.getAction() & MotionEvent.ACTION_MASK) {
    		case MotionEvent.ACTION_DOWN: {
    			historyPending = true;
    			view.touchActive = true;
				// findItemIndex returns -1 when nothing is under the finger, and the selection is
				// then cleared.
				int idx = view.findItemIndex(event.getX(), event.getY());
    			if (idx != -1) {
    				view.selectedItem = view.items.get(idx);
    	            view.onItemSelected();
    				touchPoints = null;
        			mode = TouchMode.DRAG;
    				startPoint.set(event.getX(), event.getY());
    				if (view.selectedItem != null) {
    					// The saved matrix is the base that each later move applies its full delta
    					// to.
    					view.selectedItem.setSavedMatrix(view.selectedItem.getMatrix());
    				}
    			} else {
    				view.selectedItem = null;
    			}
    			break;
    		}
    		case MotionEvent.ACTION_POINTER_DOWN: {
    			historyPending = false;
    			view.touchActive = true;
    			if (view.selectedItem != null) {
        			startDistance = view.getPointerSpacing(event);
        			// Below 10 px of finger spacing the mode stays unchanged, but touchPoints and
        			// startAngle are still set, so rotation can still apply in ZOOM mode.
        			if (startDistance > 10f) {
        				view.selectedItem.setSavedMatrix(view.selectedItem.getMatrix());
        				view.setMidPoint(zoomCenter, event);
            			mode = TouchMode.ZOOM;
        			}
        			
    				touchPoints = new float[] {
							event.getX(0), event.getX(1), event.getY(0), event.getY(1)};
    				startAngle = view.getTouchAngle(event);
    				
    			}
    			break;
    		}
    		case MotionEvent.ACTION_MOVE: {
    		    historyPending = false;
    		    view.touchActive = true;
    			if (view.selectedItem != null) {
        			if (mode == TouchMode.DRAG) {
    					// Starting from (100,100) and moving to (130,90) translates the saved
    					// matrix by (30,-10), not the current one.
    					view.selectedItem.setMatrix(view.selectedItem.getSavedMatrix()); 

	        			//delta  
	        			float dx = event.getX() - startPoint.x;
	        			float dy = event.getY() - startPoint.y;
						view.selectedItem.getMatrix().postTranslate(dx, dy);

						
	        		} else if (mode == TouchMode.ZOOM && event.getPointerCount() == 2) {
	        			//get distance
	        			float newDist = view.getPointerSpacing(event);
						view.selectedItem.setMatrix(view.selectedItem.getSavedMatrix());
	        			
						if (newDist > 10f) {
	        				// With startDistance 200 and newDist 300 the scale is 1.5 about the
	        				// midpoint of the two fingers.
	        				float scale = newDist / startDistance;
							view.selectedItem.getMatrix().postScale(scale, scale, zoomCenter.x, zoomCenter.y);
                        }
	        			
	        			//rotates the item by the angle between startAngle and currentAngle
	        			if (touchPoints != null) {
							currentAngle = view.getTouchAngle(event);
	        				float deltaAngle = currentAngle - startAngle;
	        				RectF rect = new RectF(0, 0, view.selectedItem.bitmap.getWidth(),
							        view.selectedItem.bitmap.getHeight());
							view.selectedItem.getMatrix().mapRect(rect);
							view.selectedItem.getMatrix().postRotate(deltaAngle, rect.left + rect.width() / 2,
		                            rect.top + rect.height() / 2);
	        			}
	        		}
	        	}
    			break;
    		}
    		case MotionEvent.ACTION_UP:
    			view.touchActive = false;
    			if (historyPending) {
					if (view.selectedItem != null) {
						// A copy of the matrix is stored so later edits to the item do not change
						// the history entry.
						view.historyStack.push(new ItemTransform(view.selectedItem, new Matrix(
								view.selectedItem.getMatrix()), GestureHandler.ADD));
						view.selectedItem.finishTransform();
					}
    			}
    			// Reset so that the next touch can record history.
    			historyPending = true;
    			break;
    		case MotionEvent.ACTION_POINTER_UP:
    			// Lifting one finger ends the gesture; later moves change nothing until a new
    			// first-finger down.
    			mode = TouchMode.NONE;
    			break;
    	}
    	
    	// Redraws after every event, and returning true keeps the following events of the gesture
    	// coming to this listener.
    	view.invalidate();
    	return true;
    }
}
