/*
 * Item-click listener that stores the clicked position and its StickerControll.optionValues entry
 * in static fields, then finishes the grid with RESULT_OK.
 */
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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		StickerControll.selectedPosition = position;
		// position must be below optionValues.length, or this throws
		// ArrayIndexOutOfBoundsException.
		StickerControll.selectedOption = StickerControll.optionValues[position];
		// The result is set before finish so the launching activity receives RESULT_OK.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
