/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package app.content;

/**
 * A document that its parser cannot read.
 */
public class ParseException extends Exception {
    public ParseException(String message) {
        super(message);
    }
}
