/*
 * One object serves three callbacks for the text-extraction screen: the file picker result, a
 * dialog button press and a dialog text input. A picker result stores the chosen document and
 * resolves its path and display name; extraction is enabled unless the name lacks a ".pdf" ending.
 * Text input names the output file. A blank name is refused and a new name is saved at once. An
 * existing ".txt" file opens an overwrite confirmation, whose OK runs a TaskRunner and whose
 * Cancel goes back through a fresh instance of this class.
 */
package pdf.tool.listeners;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.snackbar.Snackbar;
import com.tallator.pdfview.editdocument.fennelin.ExtractTextImage.ExtractText;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.util.Objects;

import app.FileNameResolver;
import app.common.SnackbarUtil;
import app.common.TaskRunner;
import dialogs.DialogAction;
import dialogs.AppDialog;
import app.pdfreader.listeners.TextUtil;

public final class ExtractTextCallbacks implements ActivityResultCallback, AppDialog.ButtonCallback, AppDialog.InputCallback {

    public final ExtractText activity;

    /**
     * The role argument is not stored, so every instance behaves the same.
     */
    public ExtractTextCallbacks(ExtractText activity, int role) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        // This flag is cleared for every result, including a cancelled one.
        this.activity.isPicking = false;
        // Cancelled or empty results leave the previous selection
        // untouched.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            this.activity.selectedUri = result.getData().getData();
            this.activity.pdfPath = FileNameResolver.resolve(this.activity, result.getData().getData());
            String message = this.activity.getResources().getString(R.string.snackbar_pdfselected);
            Snackbar.make(this.activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
            ExtractText extractText = this.activity;
            extractText.lastFileName = extractText.pdfHelper.queryDisplayName(extractText.selectedUri);
            // A null display name does not trigger the extension warning and takes the else
            // branch.
            if (this.activity.lastFileName != null && !this.activity.lastFileName.endsWith(".pdf")) {
                SnackbarUtil.show(this.activity.findViewById(android.R.id.content), R.string.extension_not_supported,
                        this.activity.findViewById(android.R.id.content), Snackbar.LENGTH_LONG);
            } else {
                // The prefix is stored back into lastFileName, so later readers of that field see
                // the labelled text rather than the raw name.
                this.activity.lastFileName = this.activity.getResources().getString(R.string.pdf_selected) + this.activity.lastFileName;
                this.activity.bottomText.setText(this.activity.lastFileName);
                this.activity.bottomText.setVisibility(View.VISIBLE);
                this.activity.btnExtractTxt.setEnabled(true);
            }
        }
    }

    @Override
    public void onClick(AppDialog dialog, DialogAction dialogAction) {
        ExtractText extractText = this.activity;
        // Any button press, including Cancel on the overwrite dialog built below, reopens the name
        // dialog so the user can pick another name.
        extractText.showFileNameDialog();
    }

    @Override
    public void onInput(AppDialog dialog, CharSequence charSequence) {
        ExtractText extractText = this.activity;
        Objects.requireNonNull(extractText);
        boolean blank = true;
        // Null is tested first, so a missing input is never dereferenced and counts as blank.
        if (charSequence != null && !TextUtil.areEqual(charSequence, "")) {
            blank = false;
        }
        if (blank) {
            SnackbarUtil.show(extractText.findViewById(android.R.id.content), R.string.snackbar_name_not_blank,
                    extractText.findViewById(android.R.id.content), Snackbar.LENGTH_LONG);
            return;
        }

        String nameForTextFileFromPdf = charSequence.toString();
        // The existence test adds ".txt", but the save call and TaskRunner receive the bare name:
        // input "notes" checks "notes.txt" and passes "notes".
        if (!extractText.pdfHelper.fileExistsInStorage(nameForTextFileFromPdf + ".txt")) {
            extractText.saveTextToFile(nameForTextFileFromPdf);
        } else {
            AppDialog.Builder builder = new AppDialog.Builder(extractText);
            builder.title(R.string.warning);
            builder.content(R.string.overwrite_message);
            builder.positiveText(android.R.string.ok);
            AppDialog.Builder confirmBuilder = builder.negativeText(android.R.string.cancel);
            confirmBuilder.onPositive = new TaskRunner(extractText, nameForTextFileFromPdf);
            confirmBuilder.onNegative = new ExtractTextCallbacks(extractText, 2);
            confirmBuilder.show();
        }
    }
}
