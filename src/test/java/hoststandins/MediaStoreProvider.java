// Stand-in for a part of the host: the device's media store, the provider of the `media` authority
// (its files table, MediaStore.Files). Robolectric has none, so a query of
// MediaStore.Files.getContentUri("external") finds nothing. This provider answers queries from the
// files under external storage as they are at the time of the query: each file is a row (_id,
// _data, _display_name, mime_type, _size, date_added, date_modified in seconds) of an SQLite table,
// and the query's projection, selection (LIKE and all), arguments and order run on it as on the
// device. An _id stays with its path while the provider lives. Folders are not rows; the store is
// read-only here. getType also names the image, video and audio tables' types (a gallery pick
// resolves them). HostAppController registers it for every run.
package hoststandins;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Each query builds a new in-memory SQLite table from the files on disk at that moment, so files
 * written between queries show up without any scan.
 */
public class MediaStoreProvider extends ContentProvider {
    /**
     * Absolute path to _id, kept for the provider's lifetime. Ids are counted up as new paths
     * appear and are never removed, so a deleted file's id is not given to another file.
     */
    private final Map<String, Long> ids = new HashMap<>();

    @Override
    public boolean onCreate() {
        // Nothing to prepare: all data is built inside each query.
        return true;
    }

    /** content://media/VOLUME/file, or one row of it: content://media/VOLUME/file/ID. */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        if (path.size() < 2 || path.size() > 3 || !path.get(1).equals("file")) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // A null path makes an in-memory database, which exists only until the close in the
        // finally block.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        try {
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
                    + " _size INTEGER, date_added INTEGER, date_modified INTEGER)");
            // Walks external storage recursively, inserting one row per regular file.
            add(db, Environment.getExternalStorageDirectory());
            // The query's own selection and arguments first, then the row's.
            List<String> args = new ArrayList<>(selectionArgs == null ? List.of() : Arrays.asList(selectionArgs));
            // The parentheses keep the selection whole once AND is appended, so "a OR b" becomes
            // "(a OR b) AND _id = ?" and not "a OR b AND _id = ?". A null selection becomes (1),
            // which matches every row.
            String where = "(" + (selection == null ? "1" : selection) + ")";
            if (path.size() == 3) {
                where += " AND _id = ?";
                // The id is added after the caller's arguments because its ? comes last in the
                // where clause.
                args.add(path.get(2));
            }
            try (Cursor rows = db.query("files", projection, where, args.toArray(new String[0]), null, null, sortOrder)) {
                // The SQLite cursor dies with the database closed below, so its rows are copied
                // into a MatrixCursor that outlives it.
                MatrixCursor copy = new MatrixCursor(rows.getColumnNames());
                while (rows.moveToNext()) {
                    Object[] row = new Object[rows.getColumnCount()];
                    for (int i = 0; i < row.length; i++) {
                        // Integer columns are copied as Long and all other columns as strings; a
                        // NULL cell reads back as null through getString.
                        row[i] = rows.getType(i) == Cursor.FIELD_TYPE_INTEGER ? rows.getLong(i) : rows.getString(i);
                    }
                    copy.addRow(row);
                }
                // Watchers registered on this uri hear notifyChange calls made on it or, by the
                // resolver's descendant rules, on a uri below it.
                copy.setNotificationUri(getContext().getContentResolver(), uri);
                return copy;
            }
        } finally {
            db.close();
        }
    }

    /**
     * Folders are only walked and never become rows.
     */
    private void add(SQLiteDatabase db, File dir) {
        File[] children = dir.listFiles();
        // listFiles returns null for an unreadable directory or one that is missing, and that
        // branch is then skipped.
        if (children == null) {
            return;
        }
        for (File file : children) {
            if (file.isDirectory()) {
                add(db, file);
                continue;
            }
            String name = file.getName();
            ContentValues row = new ContentValues();
            // The first path seen gets 1, the second 2, and so on. Because queries are
            // synchronized, the size read here cannot be raced by another query.
            row.put("_id", ids.computeIfAbsent(file.getAbsolutePath(), p -> (long) ids.size() + 1));
            row.put("_data", file.getAbsolutePath());
            row.put("_display_name", name);
            row.put("mime_type", MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT)));
            row.put("_size", file.length());
            // lastModified is in milliseconds and the columns hold seconds; 12_345 ms stores 12.
            row.put("date_added", file.lastModified() / 1000);
            row.put("date_modified", file.lastModified() / 1000);
            db.insert("files", null, row);
        }
    }

    /** A file's own type; the image, video and audio tables' types, which a picking intent (ACTION_PICK) resolves. */
    @Override
    public String getType(Uri uri) {
        List<String> path = uri.getPathSegments();
        if (path.size() == 3 && path.get(1).equals("file")) {
            // This reuses query with the same uri, so the _id filter picks out the one row; the
            // lock is reentrant, so calling it from here does not block.
            try (Cursor row = query(uri, new String[]{"mime_type"}, null, null, null)) {
                // No row means no file with that id, and no type is returned.
                return row.moveToFirst() ? row.getString(0) : null;
            }
        }
        if (path.size() == 3 && path.get(2).equals("media")) {
            return path.get(1).equals("images") ? MediaStore.Images.Media.CONTENT_TYPE
                    : path.get(1).equals("video") ? MediaStore.Video.Media.CONTENT_TYPE
                    : path.get(1).equals("audio") ? MediaStore.Audio.Media.CONTENT_TYPE : null;
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the media store stand-in is read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the media store stand-in is read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the media store stand-in is read-only");
    }
}
