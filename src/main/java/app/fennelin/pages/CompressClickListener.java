/*
 * Runs the compress screen's buttons against state held on the Compress activity: the percentage
 * field, the selected path, the file picker launcher and the file helper. For action 0 it hides
 * the keyboard, parses and range-checks the percentage and requires a selected file. It then
 * builds an output path under external storage and starts PdfCompressor.CompressTask with the
 * selected path, that output path and 100 minus the percentage. Bad input is reported in a
 * snackbar and a missing file in a toast.
 */
package app.fennelin.pages;

import android.content.Context;
import android.os.Environment;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.tallator.pdfview.editdocument.fennelin.PDFCompress.Compress;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.io.File;
import java.util.Objects;

import app.PdfCompressor;

/**
 * Handles clicks on the compress screen by action: 0 validates the percentage and starts
 * compression, 1 and 2 open the file picker, and any other id goes back.
 */
public final class CompressClickListener implements View.OnClickListener {
    public final Compress activity;
    public final int action;

    public CompressClickListener(Compress compress, int index) {
        action = index;
        activity = compress;
    }
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // hide the soft keyboard before validating the input
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus = activity.getCurrentFocus();
                if (currentFocus == null) {
                    // With nothing focused, a new unattached View is used so the call below has a
                    // non-null view to read a window token from.
                    currentFocus = new View(activity);
                }
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                Editable text = activity.percentageInput.getText();
                // Fails fast with NullPointerException if the field yields no Editable, rather
                // than passing null on to parsing.
                Objects.requireNonNull(text);
                String input = text.toString();
                try {
                    // Empty or non-numeric text such as "" or "50%" throws NumberFormatException
                    // and ends at the same invalid-entry snackbar as an out-of-range number.
                    int percentage = Integer.parseInt(input);
                    // Accepted range is 1 to 100 inclusive, so 0 and 101 are both rejected.
                    if (percentage <= 100 && percentage > 0) {
                        if (activity.selectedPath == null) {
                            Toast.makeText(activity, "Please Select File", Toast.LENGTH_SHORT).show();
                        } else {
                            String outputDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                                    + "/PDFill Toolkit for PDF Reader/CompressPDF/";
                            if (!new File(outputDir).exists()) {
                                // mkdirs also creates any missing parent directories of the output
                                // folder.
                                new File(outputDir).mkdirs();
                            }
                            // The file name depends only on the percentage, e.g. 30 gives
                            // "Compress_30" plus the pdf_ext string, so repeating a percentage
                            // targets the same path.
                            String outputPath = outputDir + "Compress_" + percentage + activity.getString(R.string.pdf_ext);
                            String inputPath = activity.selectedPath;
                            // The task receives the complement of the entry, e.g. entering 30
                            // passes 70.
                            new PdfCompressor.CompressTask(inputPath, outputPath, 100 - percentage, activity).execute(new String[0]);
                        }
                    } else {
                        View content = activity.findViewById(android.R.id.content);
                        Snackbar.make(content, content.getResources().getText(R.string.invalid_entry), Snackbar.LENGTH_LONG).show();
                    }
                } catch (NumberFormatException e) {
                    View content = activity.findViewById(android.R.id.content);
                    Snackbar.make(content, content.getResources().getText(R.string.invalid_entry), Snackbar.LENGTH_LONG).show();
                }
                break;
            }
            // Actions 1 and 2 run identical code, launching the picker intent built by fileHelper.
            case 1:
                activity.filePickerLauncher.launch(activity.fileHelper.createPickerIntent(), null);
                break;
            case 2:
                activity.filePickerLauncher.launch(activity.fileHelper.createPickerIntent(), null);
                break;
            // Any other action value, negatives included, navigates back.
            default:
                activity.onBackPressed();
        }
    }
}
