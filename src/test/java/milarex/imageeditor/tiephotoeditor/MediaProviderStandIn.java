package milarex.imageeditor.tiephotoeditor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the device's media provider in tests: keeps the rows inserted into it, and answers
 * a scan of a file (which Android asks for a file uri handed to the camera) with the file's own uri.
 */
public class MediaProviderStandIn extends ContentProvider {

	/**
	 * Rows are kept in insertion order. SaveTest reads the saved file's path from the first one.
	 */
	final List<ContentValues> inserted = new ArrayList<ContentValues>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		Bundle out = new Bundle();
		// Any call, whatever its method, is answered with the file uri of arg.
		out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
		return out;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		inserted.add(values);
		// The returned uri ends with the row count, so the first insert gives .../1.
		return Uri.withAppendedPath(uri, String.valueOf(inserted.size()));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// No query ever returns rows.
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
