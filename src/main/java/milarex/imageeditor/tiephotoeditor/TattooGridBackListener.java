/*
 * Click listener that sends a button press to the tattoo grid activity's onBackPressed, the same
 * as the back key.
 */
package milarex.imageeditor.tiephotoeditor;

import android.view.View;

class TattooGridBackListener implements View.OnClickListener {
    final MilarexTattooGridActivity activity;

    TattooGridBackListener(MilarexTattooGridActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
