// Stand-in for PdfiumAndroid's com.shockwave.pdfium.PdfiumCore (the native Pdfium library is not
// loadable here): opens, counts, reads and renders PDF pages by handing the work to PDFBox.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.ParcelFileDescriptor;

import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfiumCore {

    public PdfiumCore(Context context) {
        // PDFBox reads its standard fonts from the app's assets: it must know the context first.
        if (!PDFBoxResourceLoader.isReady()) PDFBoxResourceLoader.init(context.getApplicationContext());
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd) throws IOException {
        try (FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            return new PdfDocument(PDDocument.load(in));
        }
    }

    public int getPageCount(PdfDocument doc) {
        return doc.document.getNumberOfPages();
    }

    /** Page width in PDF points (the visible box, turned when the page is rotated a quarter). */
    public int getPageWidthPoint(PdfDocument doc, int pageIndex) {
        // No openPage step is needed here; PdfiumAndroid must have the page opened with openPage
        // before it gives a size or renders.
        PDPage page = doc.document.getPage(pageIndex);
        PDRectangle box = page.getCropBox();
        return (int) (page.getRotation() % 180 == 0 ? box.getWidth() : box.getHeight());
    }

    public int getPageHeightPoint(PdfDocument doc, int pageIndex) {
        PDPage page = doc.document.getPage(pageIndex);
        PDRectangle box = page.getCropBox();
        return (int) (page.getRotation() % 180 == 0 ? box.getHeight() : box.getWidth());
    }

    /** Draws page pageIndex on white, scaled to sizeX x sizeY pixels at (startX, startY) of the bitmap. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY, int sizeX, int sizeY) {
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.translate(startX, startY);
            // PDFBox first fills the page's box with the paint it is given, and a new Paint is
            // black: a white one gives the page its white ground, as Pdfium lays it.
            Paint pagePaint = new Paint();
            pagePaint.setColor(Color.WHITE);
            new PDFRenderer(doc.document).renderPageToGraphics(pageIndex, pagePaint, canvas,
                    (float) sizeX / getPageWidthPoint(doc, pageIndex), (float) sizeY / getPageHeightPoint(doc, pageIndex));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        COSDictionary info = doc.document.getDocumentInformation().getCOSObject();
        PdfDocument.Meta meta = new PdfDocument.Meta();
        meta.title = info.getString(COSName.TITLE);
        meta.author = info.getString(COSName.AUTHOR);
        meta.subject = info.getString(COSName.SUBJECT);
        meta.keywords = info.getString(COSName.KEYWORDS);
        meta.creator = info.getString(COSName.CREATOR);
        meta.producer = info.getString(COSName.PRODUCER);
        meta.creationDate = info.getString(COSName.CREATION_DATE);
        meta.modDate = info.getString(COSName.MOD_DATE);
        return meta;
    }

    /** The top-level outline entries, in order; an entry with no page target gets index 0. */
    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) throws IOException {
        List<PdfDocument.Bookmark> list = new ArrayList<>();
        PDDocumentOutline outline = doc.document.getDocumentCatalog().getDocumentOutline();
        if (outline == null) {
            return list;
        }
        // Only top-level entries are read here; PdfiumAndroid's bookmarks also carry their
        // children.
        for (PDOutlineItem item : outline.children()) {
            PdfDocument.Bookmark bookmark = new PdfDocument.Bookmark();
            bookmark.title = item.getTitle();
            PDPage page = item.findDestinationPage(doc.document);
            bookmark.pageIdx = page == null ? 0 : Math.max(0, doc.document.getPages().indexOf(page));
            list.add(bookmark);
        }
        return list;
    }

    public void closeDocument(PdfDocument doc) {
        try {
            doc.document.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
