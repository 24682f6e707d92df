/*
 * Pairs extracted text with its document's metadata. The mutable kind field stays 0 until some
 * code sets it.
 */
package app.content;

/**
 * One block of text a parser took out of a document.
 */
public class TextContent {
    public final String text;
    public final DocumentMetadata metadata;
    public int kind;

    public TextContent(String text, DocumentMetadata metadata) {
        this.text = text;
        this.metadata = metadata;
    }
}
