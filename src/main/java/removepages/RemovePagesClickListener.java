/*
 * The mode is fixed per instance, so each button gets its own listener. Every branch works on the
 * activity's shared state: selectedPath, actionType, pageRemover and viewPdfButton. The password
 * branch updates these after writing.
 */
package removepages;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.lowagie.text.DocumentException;
import com.tallator.pdfview.editdocument.fennelin.Database.DatabaseHelper;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.RemovePage.RearrangePdfPages;
import com.tallator.pdfview.editdocument.fennelin.RemovePage.RemovePages;

import java.io.IOException;

import app.listeners.MultiActionViewListener;

/**
 * Buttons of the remove-pages screen by mode: 0 and 1 pick a PDF (request 10), 2 runs the screen's
 * action, any other value leaves. Remove and reorder render the pages for RearrangePdfPages
 * (request 11); add and remove password ask for the password and write the new file.
 */
public final class RemovePagesClickListener implements View.OnClickListener {
    public final RemovePages activity;
    public final int mode;

    public RemovePagesClickListener(RemovePages activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
            case 1:
                // The picked file arrives in the activity's result for request code 10.
                activity.startActivityForResult(activity.ioHelper.createPickerIntent(), 10);
                break;
            case 2:
                // No file has been picked yet, or a finished password action cleared it.
                if (activity.selectedPath == null) {
                    Toast.makeText(activity, "Please Select File", Toast.LENGTH_SHORT).show();
                } else if (activity.actionType.equals("Add password") || activity.actionType.equals("Remove password")) {
                    askPassword();
                } else if (activity.pageRemover.isPdfEncrypted(activity.selectedPath)) {
                    showSnackbar(R.string.encrypted_pdf);
                } else {
                    try {
                        // Pages are handed to RearrangePdfPages through its static field, filled
                        // before the screen starts. If rendering throws, no screen is started.
                        RearrangePdfPages.pageImages = activity.pageRemover.renderPages(activity.selectedPath);
                        activity.startActivityForResult(new Intent(activity, RearrangePdfPages.class), 11);
                    } catch (IOException e) {
                        e.printStackTrace();
                        showSnackbar(R.string.file_access_error);
                    }
                }
                break;
            default:
                activity.onBackPressed();
        }
    }

    /**
     * Shows a masked single-line field titled with the screen's title. The text is read only when
     * OK is pressed, and Cancel just closes the dialog.
     */
    public void askPassword() {
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        input.setHint(R.string.lbl_password);
        new AlertDialog.Builder(activity)
                .setTitle(activity.titleText.getText())
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> applyPassword(input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Writes the protected or unprotected copy, records it and offers the view button. */
    public void applyPassword(String password) {
        // Whitespace-only input such as "   " counts as blank and writes nothing.
        if (password.trim().isEmpty()) {
            showSnackbar(R.string.password_blank);
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The master password comes from default preferences and falls back to the built-in
        // default when the key is unset. It is passed to both add and remove.
        String master = prefs.getString("master_password", "PDF Converter");
        try {
            // Any actionType other than "Add password" removes the password; the returned path is
            // what gets recorded and viewed.
            String outputPath = activity.actionType.equals("Add password")
                    ? activity.pageRemover.addPassword(activity.selectedPath, password, master)
                    : activity.pageRemover.removePassword(activity.selectedPath, password, master);
            new DatabaseHelper(activity).insertRecord(outputPath, activity.getString(R.string.created));
            activity.viewPdfButton.setVisibility(View.VISIBLE);
            activity.viewPdfButton.setOnClickListener(new MultiActionViewListener(activity, outputPath));
            // Cleared only after success, so the next run press asks for a new file. After an
            // exception the selection stays for a retry.
            activity.selectedPath = null;
            showSnackbar(R.string.password_file_written);
        } catch (IOException | DocumentException e) {
            e.printStackTrace();
            showSnackbar(R.string.file_access_error);
        }
    }

    /**
     * message is a string resource id, shown on the activity's content view.
     */
    public void showSnackbar(int message) {
        View content = activity.findViewById(android.R.id.content);
        Snackbar.make(content, message, Snackbar.LENGTH_LONG).show();
    }
}
