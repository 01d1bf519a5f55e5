package milarex.imageeditor.tiephotoeditor;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder layout class for file thumbnail grid
 *  
 */
class FileGridHolder {
    /**
     * Keeps a reference to the owning adapter; title and image are filled in by getView.
     */
    final FileThumbnailAdapter adapter;

    FileGridHolder(FileThumbnailAdapter adapter){
        this.adapter = adapter;
    }
	TextView title;
	ImageView image;
}
