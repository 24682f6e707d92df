package app.pdf.error;

import exception.DocumentException;

/**
 * A DocumentException carrying only a message, with no cause.
 */
public class PdfFormatException extends DocumentException {
    public PdfFormatException(String message) {
        super(message);
    }
}
