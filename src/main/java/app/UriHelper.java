package app;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriHelper {

    /**
     * Holder creates the only instance; the constructor is private.
     */
    public static class Holder {
        public static final UriHelper instance = new UriHelper();
    }

    private UriHelper() {

    }

    public final boolean hasScheme(Uri uri, String scheme) {
        return uri.getScheme() != null && uri.getScheme().equalsIgnoreCase(scheme);
    }


    public final String queryFilePath(ContentResolver contentResolver, Uri originUri, String selection) {
        // "" is returned when there is no cursor, no row, or no DATA column.
        String path = "";
        Cursor c = contentResolver.query(originUri, null, selection, null, null);
        if (c != null && c.moveToFirst()) {
            int columnId = c.getColumnIndex(MediaStore.Images.Media.DATA);
            if (columnId == -1) {
                c.close();
                return path;
            }
            path = c.getString(columnId);
            c.close();
        } else if (c != null) {
            c.close();
        }

        return path;
    }
}
