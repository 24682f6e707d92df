/*
 * Static file helpers: a share-through-chooser action with the same steps as
 * FileActions.shareFile, date formatting for millisecond timestamps, a file-name check, and a
 * base-name extractor for paths.
 */
package app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.tallator.pdfview.editdocument.fennelin.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import androidx.core.app.ShareCompat;

public class FileUtils {

    /**
     * Follows the same flow as FileActions.shareFile. The context must be an Activity, and any
     * failure shows the cant_share_file toast.
     */
    @SuppressLint("WrongConstant")
    public static void shareFile(Context context, Uri uri) {
        try {
            ShareCompat.IntentBuilder intentBuilder = new ShareCompat.IntentBuilder((Activity) context);
            String mimeType = context.getContentResolver().getType(uri);
            intentBuilder.setType(mimeType);
                intentBuilder.setStream(null);

            if (uri != null) {
                intentBuilder.addStream(uri);
            }
            Intent sendIntent = intentBuilder.getIntent();

            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Intent shareIntent = Intent.createChooser(sendIntent, context.getResources().getString(R.string.share_this_file_via));
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(shareIntent);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.cant_share_file, Toast.LENGTH_LONG).show();
        }
    }

    /* function formatDate()
     * to convert date object into the string
     * return formatted date string
     */
    public static String formatDate(Long milliSeconds) {
        // Month names follow the device locale. A null argument throws when it is unboxed into the
        // Date.
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
        Date date = new Date(milliSeconds);
        return formatter.format(date);
    }

    public static boolean isValidFileName(String fileName) {
        // Surrounding spaces are ignored and a blank name is rejected. The rest must fit the
        // pattern, so "my file_2" passes while "a/b" and "x.pdf" fail. A null name throws on trim.
        fileName = fileName.trim();
        return !TextUtils.isEmpty(fileName) && fileName.matches("[a-zA-Z0-9-_ ]*");
    }

    /* function getFileBaseName()
     * to get filename without extension and file path
     * return filename string
     */
    public static String getFileBaseName(String path) {
        String fileName;
        // Strips the directory first and then the last extension, so
        // "/sdcard/docs/report.final.pdf" gives "report.final".
        int index = path.lastIndexOf(System.getProperty("file.separator"));
        if (index != -1) {
            fileName = path.substring(index + 1);
        } else {
            fileName = path;
        }

        index = fileName.lastIndexOf(".");
        // A name with no dot comes back whole. A name whose only dot is its first character, such
        // as ".nomedia", becomes the empty string.
        if (index == -1) {
            return fileName;
        }
        return fileName.substring(0, index);
    }
}
