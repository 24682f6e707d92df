/*
 * Pairs a screen with a PdfFileHelper built for it, and starts PreviewFileActivity for a given
 * file path.
 */
package app;

import android.app.Activity;
import android.content.Intent;

import com.tallator.pdfview.editdocument.fennelin.Other.PreviewFileActivity;

/**
 * Holds what a tool's result actions need: the screen, its file helper (the "open" action) and
 * the preview of the written file.
 */
public class DialogHelper {
    public final Activity activity;
    public final PdfFileHelper pdfHelper;

    public DialogHelper(Activity activity) {
        this.activity = activity;
        this.pdfHelper = new PdfFileHelper(activity);
    }

    public final void openPreview(String path) {
        // The path travels as the "ViewPath" extra. Unlike RotatePdfHelper.openPreview, this keeps
        // the current screen on the back stack.
        Intent intent = new Intent(activity, PreviewFileActivity.class);
        intent.putExtra("ViewPath", path);
        activity.startActivity(intent);
    }
}
