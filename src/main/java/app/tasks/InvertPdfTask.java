/*
 * Inverts a PDF's colours as a background task. onPreExecute readies PDFBox and shows loading on
 * the UI thread, doInBackground runs invert, and onPostExecute reports success and the output path
 * to the callbacks. invert rasterizes each page, flips the colour bits of every pixel and rebuilds
 * the document from those images, so text and vector graphics become pictures. The callbacks
 * object must also be a Context.
 */
package app.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;

import callbacks.InvertCallbacks;

/**
 * Writes "<name>_inverted.pdf" next to the input: each page rendered, its colours inverted, and
 * placed as the whole of a page of the same size.
 */
public class InvertPdfTask extends AsyncTask<Void, Void, Boolean> {
    public final String inputPath;
    public final String outputPath;
    public final InvertCallbacks callbacks;

    public InvertPdfTask(String inputPath, InvertCallbacks callbacks) {
        this.inputPath = inputPath;
        // For example, "/docs/a.pdf" becomes "/docs/a_inverted.pdf".
        this.outputPath = inputPath.replace(".pdf", "_inverted.pdf");
        this.callbacks = callbacks;
    }

    @Override
    public void onPreExecute() {
        // PDFBox needs its resources loaded before any document is opened; the callbacks are cast
        // to Context to reach the application context.
        if (!PDFBoxResourceLoader.isReady()) PDFBoxResourceLoader.init(((Context) callbacks).getApplicationContext());
        callbacks.showLoading();
    }

    @Override
    public Boolean doInBackground(Void... params) {
        try {
            invert(inputPath, outputPath);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Only IOException is caught here, and the result false still reaches onPostExecute.
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean success) {
        // Runs on the UI thread; the output path is passed even when the task failed.
        callbacks.onInvertResult(success, outputPath);
    }

    public static void invert(String inputPath, String outputPath) throws IOException {
        try (PDDocument source = PDDocument.load(new File(inputPath)); PDDocument inverted = new PDDocument()) {
            PDFRenderer renderer = new PDFRenderer(source);
            for (int i = 0; i < source.getNumberOfPages(); i++) {
                // The copy is a mutable ARGB_8888 bitmap, which setPixels requires.
                Bitmap page = renderer.renderImage(i).copy(Bitmap.Config.ARGB_8888, true);
                // One int per pixel, so a 612 by 792 render needs 484,704 ints.
                int[] pixels = new int[page.getWidth() * page.getHeight()];
                page.getPixels(pixels, 0, page.getWidth(), 0, 0, page.getWidth(), page.getHeight());
                for (int p = 0; p < pixels.length; p++) {
                    // Alpha is kept and the RGB bits are flipped, so 0xFF336699 becomes
                    // 0xFFCC9966.
                    pixels[p] = (pixels[p] & 0xFF000000) | (~pixels[p] & 0x00FFFFFF);
                }
                page.setPixels(pixels, 0, page.getWidth(), 0, 0, page.getWidth(), page.getHeight());

                PDRectangle box = source.getPage(i).getMediaBox();
                // The new page copies the source page's media box, so its size and origin match.
                PDPage newPage = new PDPage(box);
                inverted.addPage(newPage);
                PDImageXObject image = LosslessFactory.createFromImage(inverted, page);
                try (PDPageContentStream content = new PDPageContentStream(inverted, newPage)) {
                    // The image is stretched over the whole media box from its lower-left corner,
                    // whatever the pixel size of the render.
                    content.drawImage(image, box.getLowerLeftX(), box.getLowerLeftY(), box.getWidth(), box.getHeight());
                }
            }
            // Saved only after every page is done, and try-with-resources closes both documents
            // even when an exception is thrown.
            inverted.save(new File(outputPath));
        }
    }
}
