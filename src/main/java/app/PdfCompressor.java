/*
 * Shrinks a PDF in two layers. The static compress re-encodes DCT image streams in place with
 * Android's JPEG encoder, then OpenPDF writes the result with unused objects removed and full
 * compression. CompressTask runs compress off the main thread. On success it records the output in
 * the database, clears the tool's input and opens a preview through the activity, which must
 * implement ToolListener; on failure it shows a snackbar instead.
 */
package app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PRStream;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfNumber;
import com.lowagie.text.pdf.PdfObject;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.tallator.pdfview.editdocument.fennelin.Database.DatabaseHelper;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import listeners.ToolListener;

/**
 * Compresses a PDF: every JPEG image in it is encoded again at the given quality, unused objects
 * are dropped and the file is written with full compression.
 */
public class PdfCompressor {
    public final Activity activity;

    public PdfCompressor(Activity activity) {
        this.activity = activity;
    }

    /** Writes the compressed copy of inputPath to outputPath; quality is the JPEG quality 0..100. */
    public static void compress(String inputPath, String outputPath, int quality) throws IOException, DocumentException {
        PdfReader reader = new PdfReader(inputPath);
        // Walks every object number in the cross-reference table, so images are found whether or
        // not any page still uses them.
        for (int i = 0; i < reader.getXrefSize(); i++) {
            PdfObject object = reader.getPdfObject(i);
            if (object == null || !object.isStream()) {
                continue;
            }
            PRStream stream = (PRStream) object;
            // Only image streams whose Filter is exactly DCTDecode are touched. A filter array,
            // even one that contains DCTDecode, is skipped, as is any other filter.
            if (!PdfName.IMAGE.equals(stream.get(PdfName.SUBTYPE)) || !PdfName.DCTDECODE.equals(stream.get(PdfName.FILTER))) {
                continue;
            }
            // The raw bytes are the still-encoded JPEG, so BitmapFactory can decode them directly.
            // If it cannot, it returns null and the image is left as it was.
            byte[] bytes = PdfReader.getStreamBytesRaw(stream);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                continue;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            // The new data replaces the old only when it is smaller. For example, a 200,000-byte
            // image re-encoded to 150,000 bytes is swapped, while one that grows to 210,000 bytes
            // stays as it was, so a high quality never enlarges an image this way.
            if (out.size() < bytes.length) {
                // false stores the bytes without Flate compression, so the stream stays a plain
                // JPEG. Filter, Width and Height are then set again to match the new data.
                stream.setData(out.toByteArray(), false);
                stream.put(PdfName.FILTER, PdfName.DCTDECODE);
                stream.put(PdfName.WIDTH, new PdfNumber(bitmap.getWidth()));
                stream.put(PdfName.HEIGHT, new PdfNumber(bitmap.getHeight()));
            }
        }
        // Drops objects that can no longer be reached before the stamper copies the rest.
        reader.removeUnusedObjects();
        PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(outputPath));
        // Full compression packs objects into object streams and also compresses the
        // cross-reference data.
        stamper.setFullCompression();
        stamper.close();
        reader.close();
    }

    /**
     * Any parameters passed to execute are ignored, because all input comes through the
     * constructor.
     */
    public static class CompressTask extends AsyncTask<String, Void, Boolean> {
        public final String inputPath, outputPath;
        public final int quality;
        public final Activity activity;

        public CompressTask(String inputPath, String outputPath, int quality, Activity activity) {
            this.inputPath = inputPath;
            this.outputPath = outputPath;
            this.quality = quality;
            this.activity = activity;
        }

        @Override
        public Boolean doInBackground(String... params) {
            try {
                compress(inputPath, outputPath, quality);
                return true;
            } catch (IOException | DocumentException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean success) {
            // android.R.id.content is the root of the activity's content view, and the snackbar
            // attaches to it.
            View content = activity.findViewById(android.R.id.content);
            if (!success) {
                Snackbar.make(content, R.string.file_access_error, Snackbar.LENGTH_LONG).show();
                return;
            }
            // The output path is recorded with the "created" label before the input is cleared.
            // The casts below throw ClassCastException if the activity does not implement
            // ToolListener.
            new DatabaseHelper(activity).insertRecord(outputPath, activity.getString(R.string.created));
            ((ToolListener) activity).clearInput();
            ((ToolListener) activity).openPreview(outputPath);
        }
    }
}
