/*
 * Runs as the input callback of the merge name dialog, so it is called after OK. It holds the
 * paths to merge and the master password, and reads the output folder and password settings from
 * MergePDF.
 */
package merge;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.tallator.pdfview.editdocument.fennelin.MergePdf.MergePDF;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.io.File;

import app.PendingAction;
import app.common.SnackbarUtil;
import app.tasks.MergePdfTask;

/**
 * The merge name dialog's input: a blank name is refused; an existing file asks to overwrite
 * (PendingAction merges on OK); otherwise the merge starts.
 */
public final class MergeNameListener implements dialogs.AppDialog.InputCallback {
    public final MergePDF activity;
    public final String masterPassword;
    public final String[] paths;

    public MergeNameListener(MergePDF activity, String masterPassword, String[] paths) {
        this.activity = activity;
        this.masterPassword = masterPassword;
        this.paths = paths;
    }

    @Override
    public void onInput(dialogs.AppDialog dialog, CharSequence input) {
        // Names made only of whitespace count as blank.
        if (input == null || input.toString().trim().isEmpty()) {
            View view = activity.findViewById(android.R.id.content);
            SnackbarUtil.show(view, R.string.snackbar_name_not_blank, view, Snackbar.LENGTH_LONG);
            return;
        }
        // The path is plain concatenation, so outputDir must end with a separator: "/out/" and
        // "report" give "/out/report" followed by the pdf_ext string.
        if (new File(activity.outputDir + input + activity.getString(R.string.pdf_ext)).exists()) {
            dialogs.AppDialog.Builder builder = new dialogs.AppDialog.Builder(activity);
            builder.title(R.string.warning);
            builder.content(R.string.overwrite_message);
            builder.positiveText(android.R.string.ok);
            // negativeText returns the same builder, so negative and builder are one object.
            dialogs.AppDialog.Builder negative = builder.negativeText(android.R.string.cancel);
            negative.onPositive = new PendingAction(activity, input, masterPassword, paths);
            negative.show();
            return;
        }
        // The untrimmed input becomes the file name, as in the existence check.
        new MergePdfTask(input.toString(), activity.outputDir, activity.passwordEnabled, activity.password, activity, masterPassword)
                .execute(paths);
    }
}
