/*
 * Drives a WebView's own PrintDocumentAdapter by hand, without the print dialog: onStart, then
 * onLayout with fixed attributes, then onWrite of all pages into the file once layout finishes.
 * Every end path calls finish before the listener. The adapter is therefore released and the
 * descriptor closed before the caller hears of the outcome.
 */
package webpdf;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.webkit.WebView;

import java.io.File;
import java.io.IOException;

/**
 * Prints what a WebView shows into a PDF file through Android's print framework (A4, no margins),
 * then tells the listener.
 */
public class WebPdfPrinter {

    /**
     * Opening the file can throw IOException before the adapter is started; later failures arrive
     * through listener.onError instead.
     */
    public static void createPdf(final File file, WebView webView, final PdfConversion.PdfConvertListener listener) throws IOException {
        // A4 at 600 by 600 dpi with zero minimum margins.
        final PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();
        final PrintDocumentAdapter adapter = webView.createPrintDocumentAdapter(file.getName());
        // Created if absent and emptied if present, so an earlier file of that name is
        // overwritten.
        final ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file,
                ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
        adapter.onStart();
        // Old attributes and extras are null, as no previous layout exists here.
        adapter.onLayout(null, attributes, null, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, descriptor, new CancellationSignal(),
                        new PrintDocumentAdapter.WriteResultCallback() {
                            @Override
                            public void onWriteFinished(PageRange[] pages) {
                                finish(adapter, descriptor);
                                listener.onSuccess(file);
                            }

                            @Override
                            public void onWriteFailed(CharSequence error) {
                                finish(adapter, descriptor);
                                listener.onError(new IOException(String.valueOf(error)));
                            }
                        });
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                finish(adapter, descriptor);
                listener.onError(new IOException(String.valueOf(error)));
            }
        }, null);
    }

    /**
     * onFinish comes before close. A failing close is only printed, so the listener is still
     * called.
     */
    private static void finish(PrintDocumentAdapter adapter, ParcelFileDescriptor descriptor) {
        adapter.onFinish();
        try {
            descriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
