/*
 * One listener type serves several buttons on the invert screen, each instance fixed to a mode; it
 * reads the activity's selected file path and clears it.
 */
package clicks;

import android.view.View;
import android.widget.Toast;

import com.tallator.pdfview.editdocument.fennelin.InvertPdf.InvertPDF;

import app.tasks.InvertPdfTask;

/**
 * Buttons of the invert-colours screen by mode: 0 and 2 pick a PDF, 1 starts the inversion, any
 * other value leaves.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final InvertPDF activity;
    public final int mode;

    public ButtonClickListener(InvertPDF activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
            case 2:
                // Modes 0 and 2 do the same thing: they open the picker with the intent built by
                // the activity's helper.
                activity.filePickerLauncher.launch(activity.pdfHelper.createPickerIntent());
                break;
            case 1:
                // A null path means either no file has been picked or the last one was already
                // submitted.
                if (activity.filePath == null) {
                    Toast.makeText(activity, "Please Select File", Toast.LENGTH_SHORT).show();
                } else {
                    new InvertPdfTask(activity.filePath, activity).execute();
                    // Clearing the path after the task starts means a second tap asks for a new
                    // file instead of inverting the same one again.
                    activity.filePath = null;
                }
                break;
            default:
                // Any mode other than 0, 1 or 2 acts as the back button.
                activity.onBackPressed();
        }
    }
}
