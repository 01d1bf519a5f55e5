package milarex.imageeditor.tiephotoeditor;

/**
 * Told by an EditableView when its delete handle or the sticker itself is touched.
 */
public interface StickerEventListener {
	/**
	 * Unlike the other two callbacks, this one is not passed the sticker.
	 */
	void onDelete();

	void onSelect(EditableView sticker);

	void onBringToFront(EditableView sticker);
}
