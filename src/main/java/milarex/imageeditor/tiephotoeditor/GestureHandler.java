package milarex.imageeditor.tiephotoeditor;

/**
 * The kind of change an ItemTransform records.
 */
public enum GestureHandler {
	/**
	 * This is the only kind of change there is to record.
	 */
	ADD
}
