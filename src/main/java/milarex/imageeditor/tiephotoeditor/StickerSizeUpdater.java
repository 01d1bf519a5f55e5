/*
 * When run, copies the imageView's current width and height into the activity and into
 * StickerControll's static canvas fields.
 */
package milarex.imageeditor.tiephotoeditor;

class StickerSizeUpdater implements Runnable {

    final MilarexMyStickerActivity activity;

    StickerSizeUpdater(MilarexMyStickerActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
		// Get layout height+width
		activity.canvasHeight = activity.imageView.getHeight();
		activity.canvasWidth = activity.imageView.getWidth();
		StickerControll.canvasHeight = activity.canvasHeight;
		StickerControll.canvasWidth = activity.canvasWidth;
	}
}
