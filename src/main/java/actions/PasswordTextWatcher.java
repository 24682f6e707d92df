/*
 * Watches the merge password field. Each change turns the dialog's positive button on or off, and
 * once the text is not blank it is stored on MergePDF as the password, password use is switched on
 * and the option icon is updated.
 */
package actions;

import android.text.Editable;
import android.view.View;

import com.tallator.pdfview.editdocument.fennelin.MergePdf.MergePDF;

import app.EmptyTextWatcher;

/**
 * Merge password field: OK is enabled only for non-blank text, which becomes the merge password.
 */
public class PasswordTextWatcher extends EmptyTextWatcher {
    public final MergePDF activity;
    public final View positiveButton;

    public PasswordTextWatcher(MergePDF activity, View positiveButton) {
        this.activity = activity;
        this.positiveButton = positiveButton;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text made only of spaces, such as "   ", trims to length 0 and disables OK.
        positiveButton.setEnabled(s.toString().trim().length() > 0);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Blank text never clears a password stored earlier. The stored value is the untrimmed
        // text, so " ab " is kept with its spaces.
        if (editable != null && !editable.toString().trim().isEmpty()) {
            activity.password = editable.toString();
            activity.passwordEnabled = true;
            activity.updateOptionIcon(true);
        }
    }
}
