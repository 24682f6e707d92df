/*
 * Maps a uri to a filesystem path in three steps. A file uri gives its path directly. A
 * documents-provider uri is decoded from its document id when the id has one of two known forms.
 * Anything else is looked up through the data column of the content resolver.
 */
package app;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a picked file's uri into the path of the file on the device, or null when the uri names
 * no file there.
 */
public final class FileNameResolver {

    public static String resolve(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // External storage documents are "primary:<path below the storage root>"; the
            // downloads provider hands out "raw:<path>".
            if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && docId.startsWith("primary:")) {
                // For example, the id "primary:Download/a.pdf" becomes <storage
                // root>/Download/a.pdf. Ids on other volumes fall through to the query below.
                return Environment.getExternalStorageDirectory() + "/" + docId.substring("primary:".length());
            }
            if (docId.startsWith("raw:")) {
                return docId.substring("raw:".length());
            }
        }
        // Document uris whose id has neither prefix also end up here. try-with-resources closes
        // the cursor, and a null cursor or an empty result gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // a provider without a data column names no file
        }
        return null;
    }
}
