/*
 * Three static actions on a document: share a Uri through a system chooser, turn a PDF date field
 * into readable text, and send a PDF to the system print service. Each action catches its own
 * errors. It reports them with a toast or a fallback string instead of throwing to the caller.
 */
package app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.print.PrintManager;
import android.widget.Toast;

import com.tallator.pdfview.editdocument.fennelin.R;
import com.shockwave.pdfium.PdfiumCore;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import print.PrintFile;
import androidx.core.app.ShareCompat;

public class FileActions {

    /**
     * The context must be an Activity. If it isn't, the cast throws, and that failure, like any
     * other here, ends in the cant_share_file toast.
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

            // Lets the chosen app read the Uri.
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Intent shareIntent = Intent.createChooser(sendIntent, context.getResources().getString(R.string.share_this_file_via));
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // When no app can take the share, nothing starts and no message is shown.
            if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(shareIntent);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.cant_share_file, Toast.LENGTH_LONG).show();
        }
    }

    /* function formatPdfDate()
     * to convert date String (yyyyMMddHHmmss) into (MMM dd, yyyy HH:mm)
     * and return formatted date String
     */
    public static String formatPdfDate(Context context, String dirtyDate) {
        // Takes the text after the first colon and before the first plus sign. A value shaped like
        // "D:yyyyMMddHHmmss+hh'mm'" therefore yields the 14 digits. A value with no colon makes
        // [1] throw, and that, like a parse failure, returns the unknown string.
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            Date date = in.parse(dirtyDate.split("\\+")[0].split(":")[1]);
            SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault());

            return formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return context.getString(R.string.unknown);
        }
    }

    public static void printPdf(Context context, Uri uri) {
        try {
            PdfiumCore pdfiumCore = new PdfiumCore(context);

            // Opening and closing the file with Pdfium checks that it reads as a PDF before any
            // print job starts. A missing file or a bad document raises IOException, which shows
            // the malformed-PDF toast instead.
            pdfiumCore.closeDocument(pdfiumCore.newDocument(context.getContentResolver().openFileDescriptor(uri, "r")));
            PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
            String jobName = context.getString(R.string.app_name) + " Document";

            if (printManager != null) {
                // PrintFile supplies the pages to the print framework. When PrintManager is null,
                // printing is skipped with no message.
                printManager.print(jobName, new PrintFile(context, uri), null);
            }

        } catch (IOException e) {
            Toast.makeText(context, R.string.cannot_print_malformed_pdf, Toast.LENGTH_LONG).show();
            e.printStackTrace();
        } catch (Exception e) {
            Toast.makeText(context, R.string.cannot_print_unknown_error, Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

}
