/*
 * Declares only the listener for reporting either the converted file or the exception that stopped
 * the conversion.
 */
package converter;

import java.io.File;

/**
 * HTML to PDF conversion results.
 */
public class PdfConverter {
    public interface PdfConvertListener {
        void onConvertSuccess(File file);

        void onConvertError(Exception e);
    }
}
