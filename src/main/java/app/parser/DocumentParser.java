/*
 * Base for format readers that turn a document into paragraphs of a PDF. writePdf opens the Uri
 * through the content resolver, lets the subclass's parse fill a ParseOutput, then adds one
 * Paragraph per TextContent. The caller owns the PDF document and must have opened it before the
 * call.
 */
package app.parser;

import android.content.Context;
import android.net.Uri;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;

import java.io.IOException;
import java.io.InputStream;

import app.content.DocumentMetadata;
import app.content.ParseException;
import app.content.ParseOutput;
import app.content.TextContent;

/**
 * A reader of one document format. writePdf opens the document behind a Uri, lets parse take its
 * text out, and adds that text to a PDF document in the given font.
 */
public abstract class DocumentParser {
    public final Context context;

    public DocumentParser(Context context) {
        this.context = context;
    }

    public abstract void parse(Uri uri, ParseOutput output, DocumentMetadata metadata,
                               InputStream stream) throws IOException, ParseException;

    public void writePdf(Uri uri, Document document, Font font) {
        ParseOutput output = new ParseOutput();
        // The input stream is closed as soon as parsing ends, before any text is added.
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            parse(uri, output, new DocumentMetadata(uri), stream);
        } catch (IOException | ParseException e) {
            // I/O and parse failures are rethrown unchecked as DocumentException, so callers see
            // one exception type; nothing has been added to the document at that point.
            throw new DocumentException(e);
        }
        for (TextContent content : output.contents) {
            document.add(new Paragraph(content.text, font));
        }
    }
}
