/*
 * One class serves both steps, and neither method reads kind. onActivityResult fills the
 * activity's input fields; onFileName starts generatePdf.
 */
package texttopdf;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.tallator.pdfview.editdocument.fennelin.TextToPdf.TextToPDF;

import app.callbacks.FileNameCallback;

/**
 * Kind 0 takes the file picked for text to PDF; kind 1 takes the name entered for the PDF and
 * creates it.
 */
public class PickFileResultCallback implements ActivityResultCallback<ActivityResult>, FileNameCallback {
    public final TextToPDF activity;
    public final int kind;

    public PickFileResultCallback(TextToPDF activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancelled pick or a missing Intent leaves the previous selection and button state
        // untouched.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        Uri uri = result.getData().getData();
        String name = activity.fileHelper.queryDisplayName(uri);
        activity.inputFileUri = uri;
        activity.inputFileName = name;
        // The conversion task is handed inputFileExtension as the input's extension (".txt", ".doc",
        // ".docx"), which picks the reader.
        int dot = name == null ? -1 : name.lastIndexOf('.');
        activity.inputFileExtension = dot < 0 ? "" : name.substring(dot);
        activity.chooseFileButton.setText(name);
        // Creation is enabled here, after a file is picked.
        activity.createPdfButton.setEnabled(true);
    }

    @Override
    public void onFileName(String fileName) {
        activity.generatePdf(fileName);
    }
}
