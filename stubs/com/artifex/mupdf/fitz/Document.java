// Stand-in for MuPDF's com.artifex.mupdf.fitz.Document (MuPDF is not served): an opened PDF,
// held as a PDFBox document. MuPDF reports failures as RuntimeException; so does this.
package com.artifex.mupdf.fitz;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.io.IOException;

public class Document {

    final PDDocument document;

    Document(PDDocument document) {
        this.document = document;
    }

    // PDFBox reads its standard fonts from the app's assets; MuPDF's API carries no context, so the
    // running application's is taken.
    static {
        try {
            android.content.Context app = (android.content.Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app != null && !PDFBoxResourceLoader.isReady()) PDFBoxResourceLoader.init(app);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    public static Document openDocument(String filename) {
        try {
            // Only PDF is read here, whereas MuPDF also opens formats such as EPUB, XPS and CBZ,
            // choosing the handler from the file name.
            return new Document(PDDocument.load(new File(filename)));
        } catch (IOException e) {
            throw new RuntimeException("cannot open document: " + e.getMessage(), e);
        }
    }

    /** Opens a document held in memory; only PDF is read, whatever the MIME type says. */
    public static Document openDocument(byte[] buffer, String magic) {
        try {
            return new Document(PDDocument.load(buffer));
        } catch (IOException e) {
            throw new RuntimeException("cannot open document: " + e.getMessage(), e);
        }
    }

    public int countPages() {
        return document.getNumberOfPages();
    }

    public Page loadPage(int number) {
        return new Page(this, number);
    }
}
