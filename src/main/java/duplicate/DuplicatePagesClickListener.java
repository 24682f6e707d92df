/*
 * One instance per button, each made with its own mode. All the state read on click (the chosen
 * path, the launcher, the picker helper) lives on the activity.
 */
package duplicate;

import android.view.View;
import android.widget.Toast;

import com.tallator.pdfview.editdocument.fennelin.DuplicatePages.RemoveDuplicatePages;

import app.DuplicatePageRemovalTask;

/**
 * Buttons of the remove-duplicate-pages screen by mode: 0 and 1 pick a PDF, 2 starts the task that
 * drops repeated pages, any other value leaves.
 */
public final class DuplicatePagesClickListener implements View.OnClickListener {
    public final RemoveDuplicatePages activity;
    public final int mode;

    public DuplicatePagesClickListener(RemoveDuplicatePages activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
            case 1:
                activity.filePickerLauncher.launch(activity.pdfHelper.createPickerIntent());
                break;
            case 2:
                // Without a chosen file, only a toast is shown and no task starts.
                if (activity.selectedPath == null) {
                    Toast.makeText(activity, "Please Select File", Toast.LENGTH_SHORT).show();
                } else {
                    new DuplicatePageRemovalTask(activity.selectedPath, activity).execute();
                }
                break;
            default:
                // Any mode other than 0, 1 or 2, such as 3, acts as Back.
                activity.onBackPressed();
        }
    }
}
