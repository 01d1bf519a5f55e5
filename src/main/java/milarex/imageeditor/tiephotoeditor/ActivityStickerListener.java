/*
 * Handles a sticker's delete, select and bring-to-front events by changing the activity's shared
 * stickers list, its frame layout and its selectedSticker field, so each listener acts on the
 * sticker it was built for or on the sticker passed in.
 */
package milarex.imageeditor.tiephotoeditor;

class ActivityStickerListener implements StickerEventListener {
	private final EditableView sticker;
    final MilarexMyStickerActivity activity;

    ActivityStickerListener(MilarexMyStickerActivity activity, EditableView sticker) {
        this.sticker = sticker;
        this.activity = activity;
    }

    @Override
	public void onDelete() {
		// The sticker leaves both the list and the on-screen layout, so the two stay in step.
		activity.stickers.remove(sticker);// remove from arraylist
		activity.frameLayout.removeView(sticker);
	}

	@Override
	public void onSelect(EditableView newSticker) {
		// selectedSticker must already be non-null; the old sticker leaves edit mode before the
		// new one takes its place.
		activity.selectedSticker.setInEdit(false);
		activity.selectedSticker = newSticker;
		activity.selectedSticker.setInEdit(true);
	}

	@Override
	public void onBringToFront(EditableView frontSticker) {
		// Put to top
		// z-index, stickers list index
		int oldIndex = activity.stickers.indexOf(frontSticker);
		// frontSticker must be in the list; if it is already last, nothing moves, otherwise it is
		// moved to the end.
		if (oldIndex != activity.stickers.size() - 1) {
			EditableView sticker = (EditableView) activity.stickers.remove(oldIndex);// remove from old position
			activity.stickers.add(activity.stickers.size(), sticker);// add to the end
		}
	}
}
