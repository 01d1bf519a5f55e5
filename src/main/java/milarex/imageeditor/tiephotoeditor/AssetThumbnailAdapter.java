/*
 * Supplies grid cells for thumbnails stored under an assets folder, with items holding file names.
 * Building the adapter configures the image loader returned by g_2.a(), and getView later hands
 * that same loader an assets path and the cell's ImageView to fill.
 */
package milarex.imageeditor.tiephotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;

import java.util.ArrayList;

/**
 * Adapter to load thumbnails from the assets folder
 * 
 */
public class AssetThumbnailAdapter extends BaseAdapter {

	Context context;
	ArrayList items;
	final int thumbSize = 110;
	LayoutInflater inflater;
	String folder;

	public AssetThumbnailAdapter(Context context, ArrayList items,
			String folder) {
		this.context = context;
		this.items = items;
		this.folder = folder;
		// The loader is configured again each time an adapter is constructed, before any getView
		// call uses it.
		AssetThumbnailAdapter.initImageLoader(context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public static void initImageLoader(Context context) {
		new f_2().a(true)
				.b(true).a(android.R.drawable.stat_sys_download)
				.b(android.R.drawable.ic_dialog_alert)
				.c(android.R.drawable.stat_notify_error).d(true)
				.a(Bitmap.Config.RGB_565)
				.a(com.a.a.b.a.e.EXACTLY_STRETCHED).a();

		// The configuration is built from the context and set on the object from g_2.a(), which
		// getView also uses.
		com.a.a.b.h config = new com.a.a.b.j(context).a(3).a().a(new com.a.a.a.a.b.c())
				.a(com.a.a.b.a.h.LIFO).a((d_2) null).b();

		g_2.a().a(config);
	}

	/**
	 * items must hold Strings, or this cast throws ClassCastException.
	 */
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
		AssetGridHolder holder;
		// A new cell is inflated only when there is no recycled view; a recycled view keeps its
		// holder in its tag.
		if (convertView == null) {
			holder = new AssetGridHolder(this);
			convertView = inflater.inflate(R.layout.custom_gallery_grid_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.grid_item);
			convertView.setTag(holder);
		} else {
			holder = (AssetGridHolder) convertView.getTag();
		}
		g_2.a()
				.a("assets://" + folder + "/thumb/" + items.get(position), holder.image);

		return convertView;

	}
}
