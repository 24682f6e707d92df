/*
 * Gathers helpers an activity uses to pick, name, locate and open PDF files. Instance methods read
 * the activity's resources and its default shared preferences, where "storage_location" names the
 * save folder used for existence checks. promptFileName shows a name dialog whose input goes to a
 * PendingAction. That action checks the name against fileExistsInStorage, can reopen this prompt,
 * and finally passes the chosen name to the caller's FileNameCallback.
 */
package app;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.tallator.pdfview.editdocument.fennelin.PDFView.PDFViewerActivity;
import com.tallator.pdfview.editdocument.fennelin.R;

import app.callbacks.FileNameCallback;
import app.common.SnackbarUtil;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class PdfFileHelper {
    /**
     * Returns the text after the last slash, so "a/b/c.pdf" gives "c.pdf"; with no slash the index
     * is -1 and the whole string comes back.
     */
    public static String getFileName(String uri) {
        if (uri == null) {
            return null;
        }
        String fileName;
        int index = uri.lastIndexOf("/");
        if (index < uri.length()) {
            fileName = uri.substring(index + 1);
        } else {
            fileName = null;
        }
        return fileName;
    }

    public final Activity activity;
    public final SharedPreferences preferences;

    public PdfFileHelper(Activity activity) {
        this.activity = activity;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    /**
     * Builds an ACTION_GET_CONTENT intent whose data is the external storage root and whose MIME
     * type comes from resources, wrapped in a chooser titled from resources.
     */
    public Intent createPickerIntent() {
        String root = Environment.getExternalStorageDirectory() + "/";
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        Uri uri = Uri.parse(root);
        intent.setDataAndType(uri, activity.getString(R.string.pdf_type));
        return Intent.createChooser(intent, activity.getString(R.string.select_file));
    }

    /**
     * Returns the last path segment for file URIs, the first row's DISPLAY_NAME for content URIs,
     * and null for a missing or other scheme or an empty query.
     */
    public String queryDisplayName(Uri contentUri) {
        final String scheme = contentUri.getScheme();
        String filename = null;

        if (scheme == null) {
            return null;
        } else if (scheme.equals(ContentResolver.SCHEME_FILE)) {
            return contentUri.getLastPathSegment();
        } else if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver contentResolver = activity.getContentResolver();
            Cursor cursor = contentResolver.query(contentUri, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    // Throws IllegalArgumentException if the provider returns no display-name
                    // column.
                    int columnIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);
                    // Assumes only a single row; otherwise has no effect.
                    cursor.moveToFirst();
                    filename = cursor.getString(columnIndex);
                }
                cursor.close();
            }
        }

        return filename;
    }

    /**
     * Cuts at the last dot, so "doc.v2.pdf" gives "doc.v2"; a string without a dot comes back
     * unchanged.
     */
    public String stripExtension(String path) {
        if (path == null) {
            return null;
        }
        int positionOfLastDot = path.lastIndexOf(".");
        if (positionOfLastDot == -1) {
            return path;
        }
        return path.substring(0, positionOfLastDot);
    }

    /**
     * Presence is checked by bare file name in the storage folder, but the numbered candidates are
     * checked against the listing of the path's own parent folder.
     */
    public String uniqueFileName(String previousPath) {
        File previousFile = new File(previousPath);
        String previousFileName = previousFile.getName();
        if (!fileExistsInStorage(previousFileName)) {
            return previousPath;
        }

        File parent = previousFile.getParentFile();

        if (null != parent) {
            // A null parent or an unreadable listing leaves the path unchanged.
            File[] listFiles = parent.listFiles();
            if (null != listFiles) {
                List<File> existingFiles = Arrays.asList(listFiles);
                int copyNum = 0;
                String candidatePath;
                do {
                    copyNum++;
                    // String.replace inserts the counter before every occurrence of the extension.
                    // For example, if "a"+ext and "a1"+ext are both listed, copyNum stops at 2 and
                    // yields "a2"+ext.
                    candidatePath = previousPath.replace(activity.getString(R.string.pdf_ext), copyNum + activity.getString(R.string.pdf_ext));
                } while (existingFiles.contains(new File(candidatePath)));
                // This rebuilds the same value the loop settled on for the final copyNum.
                previousPath = previousPath.replace(activity.getString(R.string.pdf_ext), copyNum + activity.getResources().getString(R.string.pdf_ext));
            }
        }
        return previousPath;
    }

    public boolean fileExistsInStorage(String fileName) {
        // The stored folder is joined to the name by plain concatenation, so it must end with a
        // separator, as the default does.
        String publicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/PDF Converter/";
        String filePath = preferences.getString("storage_location", publicDir) + fileName;
        return new File(filePath).exists();
    }

    public void openFile(String path, int type) {
        // A null path only shows an error snackbar on the activity's content view and starts
        // nothing.
        if (path == null) {
            View view = activity.findViewById(android.R.id.content);
            SnackbarUtil.show(view, R.string.error_path_not_found, view, Snackbar.LENGTH_LONG);
            return;
        }

        // The viewer reads the path from the "PDFLOCATION" extra.
        Intent intent = new Intent(this.activity, PDFViewerActivity.class);
        intent.putExtra("PDFLOCATION", path);
        this.activity.startActivity(intent);
    }

    public void promptFileName(String suggestedName, String extension, FileNameCallback callback) {
        Context context = this.activity;
        dialogs.AppDialog.Builder builder = new dialogs.AppDialog.Builder(context);
        builder.title = context.getText(R.string.creating_pdf);
        builder.content(R.string.enter_file_name);
        builder.positiveText(android.R.string.ok);
        dialogs.AppDialog.Builder negative = builder.negativeText(android.R.string.cancel);
        // The arguments are stored swapped: extension becomes the suffix for the entered name, and suggestedName
        // is kept so the prompt can be reopened.
        negative.input(this.activity.getString(R.string.example), suggestedName, new PendingAction(this, extension, callback, suggestedName));
        negative.show();
    }
}
