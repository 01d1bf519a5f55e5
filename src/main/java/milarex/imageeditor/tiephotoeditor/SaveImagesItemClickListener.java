package milarex.imageeditor.tiephotoeditor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Sends an intent to load a saved image from the gallery grid
 */
class SaveImagesItemClickListener implements AdapterView.OnItemClickListener {
    final MilarexSave_Images_ShowActivity activity;

    SaveImagesItemClickListener(MilarexSave_Images_ShowActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Send intent to the image activity
        Intent intent = new Intent(activity.getApplicationContext(),
                                   MilarexImage_Activity.class);
        // Builds a throwaway adapter only to resolve the path, so position must index the same
        // freshly loaded list that backs the grid.
        FileThumbnailAdapter adapter = new FileThumbnailAdapter(activity.getApplicationContext(),activity.loadImagePaths());
		intent.putExtra("imageID", adapter.getPath(position));
        activity.startActivity(intent);
        // Finishing here means Back from the image activity does not return to this grid.
        activity.finish();
	}
}
