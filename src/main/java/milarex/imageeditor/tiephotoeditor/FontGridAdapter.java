/*
 * Feeds a GridView one centred TextView for each string in the list, by position. The adapter
 * keeps the list it was given and does not copy it, so the count and the text follow that list.
 */
package milarex.imageeditor.tiephotoeditor;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Grid of font names for the text picker, one cell per name.
 */
public class FontGridAdapter extends BaseAdapter {

	Context context;
	ArrayList<String> names;

	public FontGridAdapter(Context context, ArrayList<String> names) {
		this.context = context;
		this.names = names;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused, and only its gravity, padding and text are set again. Every
		// cell made here is a TextView, so the cast holds.
		TextView cell = convertView == null ? new TextView(context) : (TextView) convertView;
		cell.setGravity(Gravity.CENTER);
		cell.setPadding(8, 40, 8, 40);
		cell.setText(names.get(position));
		return cell;
	}
}
