package milarex.imageeditor.tiephotoeditor;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

class TattooGridItemListener implements AdapterView.OnItemClickListener {
    final MilarexTattooGridActivity activity;

    TattooGridItemListener(MilarexTattooGridActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		StickerControll.selectedPosition = arg2;
		// optionValues must have an entry for every grid position.
		StickerControll.selectedOption = StickerControll.optionValues[arg2];
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
