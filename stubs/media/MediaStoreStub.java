// Stand-in for the phone's MediaStore provider (authority "media"), which Robolectric doesn't have. The start
// command and the tests register it: Robolectric.setupContentProvider(MediaStoreStub.class, "media").
// insert makes an empty file under the external storage at RELATIVE_PATH/DISPLAY_NAME, openFile opens it,
// and query answers its path in the _data column.
package media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MediaStoreStub extends ContentProvider {
    private final List<File> files = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File dir = new File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        File file = new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        try {
            // An existing file of the same name is reused under a new id, whereas the real
            // MediaStore picks a fresh name.
            if (!dir.isDirectory() && !dir.mkdirs() || !file.createNewFile() && !file.isFile()) return null;
        } catch (IOException e) {
            return null;
        }
        files.add(file);
        // Ids are positions in this provider's list, starting at 1, and are lost with the
        // instance. The real MediaStore uses database row ids.
        return ContentUris.withAppendedId(uri, files.size());
    }

    private File file(Uri uri) throws FileNotFoundException {
        long id = ContentUris.parseId(uri);
        if (id < 1 || id > files.size()) throw new FileNotFoundException(uri.toString());
        return files.get((int) id - 1);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        try {
            cursor.addRow(new Object[]{file(uri).getAbsolutePath()});
        } catch (FileNotFoundException ignored) {
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Always answers image/jpeg, whatever the uri or the inserted MIME type.
        return "image/jpeg";
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and reports no rows, so updates such as clearing IS_PENDING have no
        // effect here, unlike the real MediaStore.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
