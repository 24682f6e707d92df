/*
 * The loading dialog is dismissed on both outcomes before anything else.
 */
package runnables;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.TextToPdf.TextToPDF;

/**
 * Ends a text to PDF conversion: closes the loading dialog, then opens the new PDF, or says the
 * conversion failed.
 */
public class ConversionResultRunnable implements Runnable {
    public final TextToPDF activity;
    /**
     * True when the conversion wrote the PDF; it decides between the preview and the failure
     * snackbar.
     */
    public final boolean success;

    public ConversionResultRunnable(TextToPDF activity, boolean success) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public void run() {
        activity.loadingDialog.dismiss();
        if (success) {
            // outputPath is read from the activity when run executes, not when this runnable was
            // built.
            activity.openPreview(activity.outputPath);
        } else {
            View view = activity.findViewById(android.R.id.content);
            Snackbar.make(view, R.string.convert_failed, Snackbar.LENGTH_LONG).show();
        }
    }
}
