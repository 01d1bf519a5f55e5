/*
 * Click listener that sends a button press to the saved-images activity's onBackPressed, so it
 * acts like the back key.
 */
package milarex.imageeditor.tiephotoeditor;

import android.view.View;

class SaveImagesBackListener implements View.OnClickListener {
    final MilarexSave_Images_ShowActivity activity;

    SaveImagesBackListener(MilarexSave_Images_ShowActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
