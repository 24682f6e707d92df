/*
 * Watches the watermark text field. Each change enables the submit button only when the text
 * contains non-space characters. Once the edit settles, a blank value shows a snackbar, and any
 * other value is stored on the helper's watermark.
 */
package app;

import android.app.Activity;
import android.text.Editable;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.util.Objects;

public class WatermarkTextWatcher extends EmptyTextWatcher {
    public final WatermarkHelper owner;
    public final View submitButton;

    public WatermarkTextWatcher(WatermarkHelper owner, View submitButton) {
        this.owner = owner;
        this.submitButton = submitButton;
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        submitButton.setEnabled(s.toString().trim().length() > 0);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable == null || editable.toString().trim().equals("")) {
            Activity activity = owner.activity;
            Objects.requireNonNull(activity);
            View view = activity.findViewById(android.R.id.content);
            app.common.SnackbarUtil.show(view, R.string.snackbar_watermark_cannot_be_blank, view, Snackbar.LENGTH_LONG);
        } else {
            // Stores the text untrimmed, and owner.watermark must already be set.
            owner.watermark.setWatermarkText(editable.toString());
        }

    }
}
