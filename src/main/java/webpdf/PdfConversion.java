/*
 * Holds the listener through which a WebView-to-PDF run reports its file or error.
 */
package webpdf;

import java.io.File;

/**
 * Web page to PDF conversion results.
 */
public class PdfConversion {
    public interface PdfConvertListener {
        void onSuccess(File file);

        void onError(Exception e);
    }
}
