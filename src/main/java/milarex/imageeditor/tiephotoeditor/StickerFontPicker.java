/*
 * Text-entry callback that loads the font chosen by StickerControll.selectedPosition from the
 * assets fontfile folder, stores it on the activity and adds a text sticker.
 */
package milarex.imageeditor.tiephotoeditor;

import android.graphics.Typeface;

class StickerFontPicker implements TextEntryCallback {
    final MilarexMyStickerActivity activity;

    StickerFontPicker(MilarexMyStickerActivity activity){
        this.activity = activity;
    }

	@Override
	public void onTextEntered(String result) {
		// Empty input adds no sticker and leaves the activity's typeface unchanged.
		if (result.length() != 0) {
			activity.typeface = Typeface.createFromAsset(activity.getAssets(),
					"fontfile/" + StickerControll.fontFiles[StickerControll.selectedPosition]);
			StickerControll.addTextSticker(result, activity.getSelectedIndex(), activity.typeface,
					activity);
		}
	}
}
