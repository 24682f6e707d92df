// Stand-in for a part of the host: Robolectric has no native PDF writer behind
// android.graphics.pdf.PdfDocument (its document handle stays 0, so every page fails). Here each page
// is drawn on a bitmap of the page's size, and writeTo writes those bitmaps as the pages of a PDF
// through OpenPDF. Set for every run in src/test/resources/robolectric.properties.
package hoststandins;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private final List<Bitmap> pages = new ArrayList<>();

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        // Every page gets its own ARGB bitmap of the page's size in points, kept in order until
        // writeTo.
        Bitmap page = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        pages.add(page);
        // Built through reflection around a Canvas on that bitmap, so whatever the caller draws on
        // the page's canvas goes straight into the bitmap.
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(page)), ClassParameter.from(PdfDocument.PageInfo.class, info));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        Document document = new Document();
        // Zero margins let each image fill its page exactly.
        document.setMargins(0, 0, 0, 0);
        try {
            PdfWriter.getInstance(document, out);
            for (Bitmap page : pages) {
                // OpenPDF applies a page size when the next page begins, so the size is set before
                // open for the first page and before newPage for each later one.
                document.setPageSize(new Rectangle(page.getWidth(), page.getHeight()));
                if (document.isOpen()) {
                    document.newPage();
                } else {
                    document.open();
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument has no effect and the pixels reach the
                // PDF unchanged.
                page.compress(Bitmap.CompressFormat.PNG, 100, png);
                Image image = Image.getInstance(png.toByteArray());
                // One bitmap pixel becomes one PDF point, the page size set just above.
                image.scaleAbsolute(page.getWidth(), page.getHeight());
                document.add(image);
            }
            document.close();
        } catch (DocumentException e) {
            // DocumentException is wrapped because writeTo may throw only IOException.
            throw new IOException(e);
        }
    }

    @Implementation
    protected void close() {
    }
}
