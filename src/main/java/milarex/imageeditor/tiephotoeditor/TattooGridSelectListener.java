package milarex.imageeditor.tiephotoeditor;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

/**
 * Loads the asset from the grid and returns with an Activity Result of RESULT_OK
 */
class TattooGridSelectListener implements AdapterView.OnItemClickListener {
    final MilarexTattooGridActivity activity;

    TattooGridSelectListener(MilarexTattooGridActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// thumbNames must line up index-for-index with the grid contents.
		AppState.selectedStickerName = activity.thumbNames[position];
		StickerControll.selectedPosition = position;
		
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
