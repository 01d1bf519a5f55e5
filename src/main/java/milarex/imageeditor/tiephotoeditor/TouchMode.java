package milarex.imageeditor.tiephotoeditor;

/**
 * Enum containing the possible touch interaction modes. Used to help read
 * touch interaction state
 * 
 */
public enum TouchMode {
	/**
	 * ROTATE is never assigned in the touch listener; rotation runs inside ZOOM.
	 */
	NONE, DRAG, ZOOM, ROTATE
}
