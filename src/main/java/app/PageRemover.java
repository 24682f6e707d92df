/*
 * Wraps per-file PDF operations for one activity. The lowagie PdfReader and PdfStamper check and
 * write encryption. PdfBox renders pages to bitmaps and needs its resource loader set up with the
 * application context first. Each write returns the new file's path for the caller to show or
 * open.
 */
package app;

import android.app.Activity;
import android.graphics.Bitmap;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The page work of the remove-pages screen: page thumbnails for the rearrange screen, and adding or
 * removing a file's password. Password outputs are written next to the input file.
 */
public class PageRemover {
    public final Activity activity;

    public PageRemover(Activity activity) {
        this.activity = activity;
    }

    /** True when the file opens only with a password, or cannot be read at all. */
    public boolean isPdfEncrypted(String path) {
        try {
            PdfReader reader = new PdfReader(path);
            boolean encrypted = reader.isEncrypted();
            reader.close();
            return encrypted;
        } catch (IOException e) {
            // Any read failure counts as encrypted, including a file that refuses to open without
            // a password, so a damaged file is treated like a locked one.
            return true;
        }
    }

    /** One bitmap per page, at half the page's size in points, in page order. */
    public ArrayList<Bitmap> renderPages(String path) throws IOException {
        ArrayList<Bitmap> pages = new ArrayList<>();
        // PdfBox needs its resources loaded once per process, and the check avoids repeating this
        // on every call.
        if (!PDFBoxResourceLoader.isReady()) PDFBoxResourceLoader.init(activity.getApplicationContext());
        try (PDDocument document = PDDocument.load(new File(path))) {
            PDFRenderer renderer = new PDFRenderer(document);
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                // A scale of 0.5 turns a 612x792-point page into a 306x396-pixel bitmap. Every
                // bitmap stays in memory for as long as the returned list is held.
                pages.add(renderer.renderImage(i, 0.5f));
            }
        }
        return pages;
    }

    /** Writes "<name>_encrypted.pdf" opening with password; master is the owner password. */
    public String addPassword(String path, String password, String master) throws IOException, DocumentException {
        // Every lowercase ".pdf" is replaced, so "/d/a.pdf" gives "/d/a_encrypted.pdf". An
        // uppercase ".PDF" is left unchanged.
        String outputPath = path.replace(".pdf", "_encrypted.pdf");
        PdfReader reader = new PdfReader(path);
        PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(outputPath));
        // Users who open the file with the password may only print and copy, while the master
        // password lifts all restrictions. Both are turned into bytes with the platform's default
        // charset.
        stamper.setEncryption(password.getBytes(), master.getBytes(),
                PdfWriter.ALLOW_PRINTING | PdfWriter.ALLOW_COPY, PdfWriter.ENCRYPTION_AES_128);
        // Closing the stamper writes and closes the output file, and the reader is closed only
        // after that.
        stamper.close();
        reader.close();
        return outputPath;
    }

    /**
     * Writes "<name>_decrypted.pdf" without encryption. The typed password must open the file (a
     * wrong one throws); the copy is written through the owner password master.
     */
    public String removePassword(String path, String password, String master) throws IOException, DocumentException {
        String outputPath = path.replace(".pdf", "_decrypted.pdf");
        // This only checks the typed password. A wrong one throws here, before the output file is
        // created.
        new PdfReader(path, password.getBytes()).close();
        PdfReader reader = new PdfReader(path, master.getBytes());
        PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(outputPath));
        stamper.close();
        reader.close();
        return outputPath;
    }
}
