/*
 * Opens the PDF only to count its pages, then checks every entered range against that count. It
 * stops at the first bad entry and reports it in a Snackbar on the activity's content view.
 */
package helpers;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.lowagie.text.pdf.PdfReader;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.io.IOException;

/**
 * Checks the page ranges entered on the split screen against the chosen PDF.
 */
public class SplitRangeValidator {
    public final Context context;

    public SplitRangeValidator(Activity context) {
        this.context = context;
    }

    /**
     * Each range is a page ("4") or a span ("3-5") of pages that exist in the file, start not after
     * end. A wrong entry shows "invalid entry", an unreadable file "file access error".
     */
    public boolean isSplitConfigValid(String filePath, String[] ranges) {
        int pageCount;
        try {
            PdfReader reader = new PdfReader(filePath);
            pageCount = reader.getNumberOfPages();
            reader.close();
        } catch (IOException e) {
            showError(R.string.file_access_error);
            return false;
        }
        for (String range : ranges) {
            // The limit -1 keeps empty parts, so "3-" splits into "3" and "" and fails, instead of
            // passing as page 3.
            String[] bounds = range.split("-", -1);
            // A single page is compared with itself; "5-3" fails because 5 > 3, and "1-2-3" fails
            // because it has three parts.
            if (bounds.length > 2 || !isPage(bounds[0], pageCount) || !isPage(bounds[bounds.length - 1], pageCount)
                    || Integer.parseInt(bounds[0]) > Integer.parseInt(bounds[bounds.length - 1])) {
                showError(R.string.invalid_entry);
                return false;
            }
        }
        return true;
    }

    private static boolean isPage(String text, int pageCount) {
        // One to nine digits allows no sign and no blank, and keeps parseInt below
        // Integer.MAX_VALUE.
        if (!text.matches("[0-9]{1,9}")) {
            return false;
        }
        int page = Integer.parseInt(text);
        return page >= 1 && page <= pageCount;
    }

    private void showError(int messageRes) {
        // The context is always the Activity passed to the constructor.
        View rootView = ((Activity) context).findViewById(android.R.id.content);
        Snackbar.make(rootView, rootView.getResources().getText(messageRes), Snackbar.LENGTH_LONG).show();
    }
}
