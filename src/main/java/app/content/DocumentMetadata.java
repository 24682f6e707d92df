/*
 * Immutable holder for a parsed document's source Uri, attached to each TextContent taken from
 * that document.
 */
package app.content;

import android.net.Uri;

/**
 * What is known of the document being parsed: where it came from.
 */
public class DocumentMetadata {
    public final Uri source;

    public DocumentMetadata(Uri source) {
        this.source = source;
    }
}
