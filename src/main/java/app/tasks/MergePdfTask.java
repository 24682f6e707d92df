/*
 * Merges several PDF files into one off the main thread, and can password-protect the result.
 * onPreExecute shows a progress dialog and stores it in the activity's progressDialog field.
 * doInBackground then builds the output path and calls the static merge, which copies every page
 * of each input, in the order the paths were passed to execute. onPostExecute hands the success
 * flag and the path to ToolResultRunnable. outputPath is the only state shared across these steps:
 * it is written on the background thread and read afterwards on the main thread.
 */
package app.tasks;

import android.os.AsyncTask;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.tallator.pdfview.editdocument.fennelin.MergePdf.MergePDF;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.io.FileOutputStream;
import java.io.IOException;

import pdf.tool.listeners.ToolResultRunnable;

/**
 * Merges the given PDFs, in order, into "<outputDir><fileName>.pdf", protected with password (and
 * the master password as owner password) when passwordEnabled, then hands the result to
 * ToolResultRunnable.
 */
public class MergePdfTask extends AsyncTask<String, Void, Boolean> {
    /**
     * These are fixed by the constructor for one run; password only matters when passwordEnabled
     * is true.
     */
    public final String fileName, outputDir, password, masterPassword;
    public final boolean passwordEnabled;
    public final MergePDF activity;
    /**
     * Stays null until doInBackground sets it, and is assigned before merging starts, so
     * ToolResultRunnable receives the path even when success is false.
     */
    public String outputPath;

    public MergePdfTask(String fileName, String outputDir, boolean passwordEnabled, String password, MergePDF activity, String masterPassword) {
        this.fileName = fileName;
        this.outputDir = outputDir;
        this.passwordEnabled = passwordEnabled;
        this.password = password;
        this.activity = activity;
        this.masterPassword = masterPassword;
    }

    @Override
    public void onPreExecute() {
        // The dialog is kept on activity.progressDialog. Nothing in this class dismisses it, so
        // closing it is left to code that can reach that field.
        dialogs.AppDialog.Builder builder = new dialogs.AppDialog.Builder(activity);
        builder.customView(R.layout.lottie_anim_dialog, false);
        activity.progressDialog = new dialogs.AppDialog(builder);
        activity.progressDialog.show();
    }

    @Override
    public Boolean doInBackground(String... paths) {
        // outputDir is joined directly to the name, so it must already end with a separator. For
        // example, "/sdcard/PDF/" and "merged" give "/sdcard/PDF/merged" followed by the pdf_ext
        // string.
        outputPath = outputDir + fileName + activity.getString(R.string.pdf_ext);
        try {
            // Passing null when passwordEnabled is false is what makes merge skip encryption, even
            // if a password string was supplied.
            merge(paths, outputPath, passwordEnabled ? password : null, masterPassword);
            return true;
        } catch (IOException | DocumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean success) {
        new ToolResultRunnable(activity, success, outputPath).run();
    }

    /** Copies every page of each input into outputPath; a null password leaves it unprotected. */
    public static void merge(String[] paths, String outputPath, String password, String masterPassword) throws IOException, DocumentException {
        // The output stream is opened before any input is read, so an existing file at outputPath
        // is truncated even if a later input fails.
        Document document = new Document();
        PdfCopy copy = new PdfCopy(document, new FileOutputStream(outputPath));
        if (password != null) {
            // Encryption is set before document.open(), which is when the writer starts producing
            // output. The owner password comes from masterPassword, so masterPassword must be
            // non-null whenever password is. Both use getBytes() with the platform default
            // charset, and the permissions allow only printing and copying, with AES-128.
            copy.setEncryption(password.getBytes(), masterPassword.getBytes(),
                    PdfWriter.ALLOW_PRINTING | PdfWriter.ALLOW_COPY, PdfWriter.ENCRYPTION_AES_128);
        }
        document.open();
        for (String path : paths) {
            PdfReader reader = new PdfReader(path);
            // PdfReader pages are numbered from 1, so the loop runs from 1 to the page count
            // inclusive. A 3-page input adds pages 1, 2 and 3 in that order.
            for (int page = 1; page <= reader.getNumberOfPages(); page++) {
                copy.addPage(copy.getImportedPage(reader, page));
            }
            // Releases this reader's imported pages from the copier before the reader is closed
            // and the next input is opened.
            copy.freeReader(reader);
            reader.close();
        }
        // Closing the document finishes the PDF and closes the output stream opened above.
        document.close();
    }
}
