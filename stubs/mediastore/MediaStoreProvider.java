/**
 * Stand-in for the device's media store, which Robolectric does not have: registered under
 * MediaStore.AUTHORITY, it takes what MediaStore.Images.Media.insertImage calls. Each inserted
 * image gets its own id and is kept in a real file, served back through openFile.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public class MediaStoreProvider extends ContentProvider {
	private long lastId;

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, ++lastId);
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return ParcelFileDescriptor.open(mediaFile(uri), ParcelFileDescriptor.parseMode(mode));
	}

	/** Publishing a pending image needs nothing more here. */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 1;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return mediaFile(uri).delete() ? 1 : 0;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// Gives null here, where the device's media store answers with a cursor.
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	private File mediaFile(Uri uri) {
		return new File(getContext().getCacheDir(), "media_" + ContentUris.parseId(uri));
	}
}
