/*
 * Implements FilePickAdapter's callback for a FilePick activity, keeping only the activity; the
 * action argument is not kept.
 */
package app.pdfconvert;

import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.FilePick;

import app.listeners.FilePickAdapter;

public final class FilePickCallback implements FilePickAdapter.FilePickCallback {
    public final FilePick activity;

    public FilePickCallback(FilePick activity, int action) {
        this.activity = activity;
    }
}
