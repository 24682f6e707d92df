// Stand-in for a part of the host: Robolectric's WebView renders nothing, tells its client of no
// finished page and can't print. This shadow keeps Robolectric's WebView shadow and adds what the
// HTML and web-page conversions use: after a load the client hears onPageFinished (from the main
// looper, as a real load ends later), and the print adapter writes a one-page PDF holding the text
// of the loaded HTML, or the address of a loaded URL. Set for every run in
// src/test/resources/robolectric.properties.
package hoststandins;

import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.webkit.WebView;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.FileOutputStream;

@Implements(WebView.class)
public class ShadowPrintingWebView extends ShadowWebView {
    @RealObject
    private WebView webView;
    /**
     * Text the print adapter writes; it is empty until a load happens.
     */
    private String pageText = "";

    @Implementation
    @Override
    protected void loadData(String data, String mimeType, String encoding) {
        super.loadData(data, mimeType, encoding);
        // Decodes percent escapes, then turns each tag into a space so neighbouring words stay
        // apart: "<p>a</p><p>b</p>" becomes " a  b ", then "a b" after finished collapses spaces.
        finished(Uri.decode(data).replaceAll("<[^>]*>", " "), "data:");
    }

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        // For a URL, the address itself is the text printed.
        finished(url, url);
    }

    private void finished(String text, String url) {
        pageText = text.replaceAll("\\s+", " ").trim();
        // Posted to the main looper, so the client hears the finish only after the load call has
        // returned and the looper runs.
        new Handler(Looper.getMainLooper()).post(() -> getWebViewClient().onPageFinished(webView, url));
    }

    @Implementation
    protected PrintDocumentAdapter createPrintDocumentAdapter(String documentName) {
        return new PrintDocumentAdapter() {
            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancel,
                    LayoutResultCallback callback, Bundle extras) {
                // Always one page, and true tells the caller the layout changed, so it goes on to
                // write.
                callback.onLayoutFinished(new PrintDocumentInfo.Builder(documentName).setPageCount(1).build(), true);
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancel,
                    WriteResultCallback callback) {
                // Writes straight into the descriptor the print framework passed.
                try (FileOutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                    Document document = new Document();
                    PdfWriter.getInstance(document, out);
                    document.open();
                    document.add(new Paragraph(pageText));
                    document.close();
                    // The written range is reported as all pages, matching the one page from
                    // layout.
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                } catch (Exception e) {
                    // Any failure, including one from OpenPDF, is reported through the callback as
                    // its text instead of being thrown.
                    callback.onWriteFailed(e.toString());
                }
            }
        };
    }
}
