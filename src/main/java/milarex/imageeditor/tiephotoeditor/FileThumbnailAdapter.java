/*
 * Supplies grid cells for image files listed by path. Each getView call decodes the file at the
 * position, turns it into a square thumbnail and puts it into the cell's ImageView, reusing
 * recycled cells through a holder stored in the view's tag.
 */
package milarex.imageeditor.tiephotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Creates a thumbnail grid of files at the specified path
 *  
 */
public class FileThumbnailAdapter extends BaseAdapter {

	Context context;
	/**
	 * This default empty list is replaced by the constructor's argument.
	 */
	ArrayList items = new ArrayList();
	final int thumbSize = 128;
	LayoutInflater inflater;

	public FileThumbnailAdapter(Context context, ArrayList items) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.items = items;

	}

	public String getPath(int position) {
		return (String) items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getPath(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FileGridHolder holder;
		if (convertView == null) {
			holder = new FileGridHolder(this);
			convertView = inflater.inflate(R.layout.custom_gallery_grid, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.image = (ImageView) convertView
					.findViewById(R.id.grid_item);
			// FIT_XY stretches the thumbnail to fill the cell.
			holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
			convertView.setTag(holder);
		} else {
			holder = (FileGridHolder) convertView.getTag();
		}
		// The whole file is decoded on every getView call, with no caching, before it is reduced
		// to a thumbnail.
		Bitmap myBitmap =  BitmapFactory.decodeFile((String)items.get(position));
		try {
		    // extractThumbnail centre-crops and scales to exactly 128 by 128 pixels.
		    myBitmap = ThumbnailUtils.extractThumbnail(myBitmap, thumbSize, thumbSize);
		    holder.image.setImageBitmap(myBitmap);
		} catch(Exception e) {
		    e.printStackTrace();
		}
		return convertView;
	}
}
