/*
 * Starts the print once loading ends. It then adapts PdfConversion's onSuccess and onError to the
 * supplied PdfConverter listener's onConvertSuccess and onConvertError.
 */
package webpdf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import converter.PdfConverter;

import java.io.File;

/**
 * Prints the page into the PDF file once the WebView has finished loading it.
 */
public class PdfWebViewClient extends WebViewClient {
    public final WebView webView;
    public final File file;
    public final PdfConverter.PdfConvertListener listener;

    public PdfWebViewClient(WebView webView, File file, PdfConverter.PdfConvertListener listener) {
        this.webView = webView;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        try {
            // Prints from the stored webView field, not the view argument.
            WebPdfPrinter.createPdf(file, webView, new PdfConversion.PdfConvertListener() {
                @Override
                public void onSuccess(File file) {
                    listener.onConvertSuccess(file);
                }

                @Override
                public void onError(Exception e) {
                    listener.onConvertError(e);
                }
            });
        } catch (Exception e) {
            // Errors thrown before printing starts, such as failing to open the file, reach the
            // same error callback.
            listener.onConvertError(e);
        }
    }
}
