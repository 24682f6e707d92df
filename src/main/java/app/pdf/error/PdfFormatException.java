/*
 * DocumentException subtype that carries only a message string.
 */
package app.pdf.error;

import com.lowagie.text.DocumentException;

public class PdfFormatException extends DocumentException {
    public PdfFormatException(String message) {
        super(message);
    }
}
