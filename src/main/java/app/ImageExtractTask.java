/*
 * Pulls embedded images out of a PDF in the background with PdfBox. extract walks each page's
 * XObject resources, decodes every image XObject to a Bitmap and compresses it to a numbered JPEG.
 * The task wraps that static method: it shows the callback's progress dialog first, reports
 * success only when at least one image was written, and passes the output folder in every case.
 */
package app;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;

import com.tallator.pdfview.editdocument.fennelin.ExtractTextImage.ExtractImage;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.graphics.PDXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import task.TaskCallback;

/**
 * Saves every image drawn on the PDF's pages as "<pdf name>_<n>.jpg" (n from 1, at the chosen JPEG
 * quality) in <external storage>/PDFill Toolkit for PDF Reader/ExtractImage/, then reports whether
 * any was saved and the folder.
 */
public class ImageExtractTask extends AsyncTask<Void, Void, Boolean> {
    public final ExtractImage activity;
    public final String path;
    public final int quality;
    public final TaskCallback callback;
    public final String outputDir = Environment.getExternalStorageDirectory() + "/PDFill Toolkit for PDF Reader/ExtractImage/";

    public ImageExtractTask(ExtractImage activity, String path, int quality, TaskCallback callback) {
        this.activity = activity;
        this.path = path;
        this.quality = quality;
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
        callback.showProgressDialog();
    }

    @Override
    public Boolean doInBackground(Void... params) {
        try {
            // Zero images counts as failure, so a PDF without images reports false even though no
            // error occurred.
            return extract(path, outputDir, quality) > 0;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean success) {
        callback.onTaskResult(success, outputDir);
    }

    /** Returns the number of images written. */
    public static int extract(String path, String outputDir, int quality) throws IOException {
        // The result of mkdirs is not checked. If the folder is missing, the first write throws an
        // IOException, which doInBackground turns into false.
        new File(outputDir).mkdirs();
        // Only a lowercase ".pdf" is removed, wherever it appears in the name. "Report.PDF" stays
        // as it is and gives "Report.PDF_1.jpg".
        String name = new File(path).getName().replace(".pdf", "");
        int count = 0;
        try (PDDocument document = PDDocument.load(new File(path))) {
            for (PDPage page : document.getPages()) {
                PDResources resources = page.getResources();
                // Only images listed directly in a page's resources are found. Images nested
                // inside form XObjects are not reached.
                for (COSName xName : resources.getXObjectNames()) {
                    PDXObject xObject = resources.getXObject(xName);
                    if (xObject instanceof PDImageXObject) {
                        Bitmap image = ((PDImageXObject) xObject).getImage();
                        // count runs across all pages, so names go _1, _2 and so on, and an image
                        // shared by two pages is saved once per page.
                        count++;
                        // FileOutputStream replaces any existing file of the same name, so
                        // extracting the same PDF again overwrites the earlier images.
                        try (FileOutputStream out = new FileOutputStream(new File(outputDir, name + "_" + count + ".jpg"))) {
                            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
                        }
                    }
                }
            }
        }
        return count;
    }
}
