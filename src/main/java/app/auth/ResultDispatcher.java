/*
 * One callback object shared by three screens, serving country selection on Register and
 * file-picker results on ZipPDF. The constructor chosen fixes the target, and each callback casts
 * it to the one screen type it serves. For a picked file it resolves a path and, if one is found,
 * shows the create button and puts the path on the choose button.
 */
package app.auth;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.hbb20.CountryCodePicker;
import com.tallator.pdfview.editdocument.fennelin.User.ForgotPassword;
import com.tallator.pdfview.editdocument.fennelin.User.Register;
import com.tallator.pdfview.editdocument.fennelin.ZipToPdf.ZipPDF;

import app.FileNameResolver;

/**
 * Callbacks shared by ForgotPassword, Register and ZipPDF.
 */
public final class ResultDispatcher implements CountryCodePicker.OnCountryChangeListener, ActivityResultCallback {
    /**
     * Held as Object because three unrelated activity types share the field. A callback fired with
     * the wrong target type throws ClassCastException.
     */
    public final Object target;

    public ResultDispatcher(ForgotPassword target) { this.target = target; }
    public ResultDispatcher(Register target) { this.target = target; }
    public ResultDispatcher(ZipPDF target) { this.target = target; }

    @Override
    public void onCountrySelected() {
        ((Register) target).countryCode = ((Register) target).countryCodePicker.getSelectedCountryCode();
    }

    @Override
    public void onActivityResult(Object o) {
        ZipPDF zipPdf = (ZipPDF) target;
        ActivityResult result = (ActivityResult) o;
        // Only an OK result that carries an Intent is handled; cancelled or empty results change
        // nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                android.net.Uri sourceUri = data.getData();
                // The field is assigned even when resolve returns null, so a failed resolve clears
                // any earlier path but leaves the button states as they were.
                zipPdf.selectedFilePath = FileNameResolver.resolve(zipPdf, sourceUri);
                if (zipPdf.selectedFilePath != null) {
                    zipPdf.createPdfButton.setVisibility(View.VISIBLE);
                    zipPdf.chooseFileButton.setText(zipPdf.selectedFilePath);
                }
            }
        }
    }
}
