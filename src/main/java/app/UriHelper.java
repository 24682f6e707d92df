/*
 * Offers URI helpers through one lazily created instance, as the private constructor allows no
 * other.
 */
package app;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriHelper {

    public static class Holder {
        public static final UriHelper instance = new UriHelper();
    }

    private UriHelper() {

    }

    public final boolean hasScheme(Uri uri, String scheme) {
        // Compares case-insensitively, and a URI without a scheme gives false.
        return uri.getScheme() != null && uri.getScheme().equalsIgnoreCase(scheme);
    }


    /**
     * Reads the DATA column from the first row that matches the selection. It returns an empty
     * string when there is no cursor, no row or no such column, and closes the cursor in each
     * case.
     */
    public final String queryFilePath(ContentResolver contentResolver, Uri originUri, String selection) {
        String path = "";
        Cursor cursor = contentResolver.query(originUri, null, selection, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int columnId = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (columnId == -1) {
                cursor.close();
                return path;
            }
            path = cursor.getString(columnId);
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }

        return path;
    }
}
