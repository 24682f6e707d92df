// Stand-in for a part of the host: the device's media scanner behind MediaScannerConnection.scanFile.
// Robolectric's shadow only records the paths and never calls back, so lists that wait for the
// scan never refresh. This one keeps the record and, like the device, calls back later from a
// thread of its own, once for each path: with the path's media store uri (from the `media`
// stand-in, MediaStoreProvider) when the file is there, or null when it is gone; the media store's
// watchers are told of the change. Set for every run in src/test/resources/robolectric.properties.
package hoststandins;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

@Implements(MediaScannerConnection.class)
public class ShadowScanningMediaScanner extends ShadowMediaScannerConnection {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        // Robolectric's own recording still runs first, so tests that inspect the scanned paths
        // still see them.
        ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, callback);
        if (paths == null) {
            // With no paths there is nothing to report, and no thread starts.
            return;
        }
        Context app = context.getApplicationContext();
        // Callbacks arrive on this separate thread after scanFile has returned, never during the
        // call.
        Thread scanner = new Thread(() -> {
            for (String path : paths) {
                Uri uri = find(app, path);
                // A missing file has no uri, so the change is announced on the whole files table,
                // where observers registered on the table still hear it.
                app.getContentResolver().notifyChange(uri != null ? uri : MediaStore.Files.getContentUri("external"), null);
                if (callback != null) {
                    callback.onScanCompleted(path, uri);
                }
            }
        }, "media scanner");
        scanner.start();
    }

    /** The media store's uri of the file at path, or null when no file is there. */
    private static Uri find(Context context, String path) {
        // Queries the files table of the external volume.
        Uri files = MediaStore.Files.getContentUri("external");
        // A missing path or a directory returns null before any query is made.
        if (!new File(path).isFile()) {
            return null;
        }
        try (Cursor row = context.getContentResolver().query(files, new String[]{MediaStore.Files.FileColumns._ID},
                MediaStore.Files.FileColumns.DATA + " = ?", new String[]{new File(path).getAbsolutePath()}, null)) {
            return row != null && row.moveToFirst() ? Uri.withAppendedPath(files, row.getString(0)) : null;
        }
    }

    @Resetter
    public static void reset() {
        // Robolectric calls the resetter between tests, so the recorded paths do not carry over.
        ShadowMediaScannerConnection.reset();
    }
}
