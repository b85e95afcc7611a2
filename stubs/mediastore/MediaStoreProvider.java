// Stand-in for the device's media store (authority "media"), registered by the example and the
// tests: it keeps the rows inserted into it in memory until they are deleted and answers queries
// from them. It is not part of the plug-in's jar.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {

	// A row's id is its index plus one.
	private final List<ContentValues> rows = new ArrayList<>();

	@Override
	public boolean onCreate() {
		return true;
	}

	// Stores the row with a file path under external storage named after its TITLE, as the media
	// store gives a new file, and answers the row's own Uri below the one it was called with.
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		ContentValues row = new ContentValues(values);
		String title = values.getAsString(MediaStore.Images.Media.TITLE);
		File file = new File(Environment.getExternalStorageDirectory(), title);
		// A name already taken gets the row's id in front, so each row keeps a file of its own.
		if (pathTaken(file.getPath())) {
			file = new File(file.getParentFile(), (rows.size() + 1) + "_" + title);
		}
		row.put(MediaStore.Images.Media.DATA, file.getPath());
		rows.add(row);
		return ContentUris.withAppendedId(uri, rows.size());
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String[] columns = projection != null ? projection : new String[] { MediaStore.Images.Media.DATA };
		MatrixCursor cursor = new MatrixCursor(columns);
		ContentValues row = rowOf(uri);
		if (row != null) {
			Object[] values = new Object[columns.length];
			for (int i = 0; i < columns.length; i++) {
				values[i] = row.get(columns[i]);
			}
			cursor.addRow(values);
		}
		return cursor;
	}

	private boolean pathTaken(String path) {
		for (ContentValues row : rows) {
			if (row != null && path.equals(row.getAsString(MediaStore.Images.Media.DATA))) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	// A deleted row leaves its place empty, so the other rows keep their ids.
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		if (rowOf(uri) == null) {
			return 0;
		}
		rows.set((int) ContentUris.parseId(uri) - 1, null);
		return 1;
	}

	// The row under the Uri's id, or null where there is none or it was deleted.
	private ContentValues rowOf(Uri uri) {
		long id = ContentUris.parseId(uri);
		return id >= 1 && id <= rows.size() ? rows.get((int) id - 1) : null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// This changes nothing and answers 0, while the media store updates matching rows.
		return 0;
	}
}
