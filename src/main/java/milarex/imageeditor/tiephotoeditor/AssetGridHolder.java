package milarex.imageeditor.tiephotoeditor;

import android.widget.ImageView;

/**
 * Holder layout class for the asset grid
 * 
 */
class AssetGridHolder {
    /**
     * Holder cached in the view tag to skip repeated findViewById calls.
     */
    final AssetThumbnailAdapter adapter;

    AssetGridHolder(AssetThumbnailAdapter adapter){
        this.adapter = adapter;
    }
	ImageView image;
}
