/*
 * Reads a DOCX stream with Apache POI, pulls out its plain text in one pass and hands it to the
 * parse output as a single TextContent that carries the given metadata.
 */
package app;

import android.content.Context;
import android.net.Uri;

import app.content.DocumentMetadata;
import app.content.ParseException;
import app.content.ParseOutput;
import app.content.TextContent;
import app.parser.DocumentParser;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

/**
 * Builds one string from the document's items in list order and adds it as a single TextContent.
 */
public class DocxTextExtractor extends DocumentParser {
    public DocxTextExtractor(Context context) {
        super(context);
    }

    @Override
    public void parse(Uri url, ParseOutput output, DocumentMetadata metadata,
                          InputStream stream) throws IOException, ParseException {

        // The whole document is loaded into memory from the stream, and an unreadable stream
        // reaches the caller as an IOException.
        XWPFDocument document = new XWPFDocument(stream);
        XWPFWordExtractor extractor = new XWPFWordExtractor(document);

        String result = extractor.getText();

        // Windows and old Mac line endings both become \n, so "a\r\nb\rc" turns into "a\nb\nc".
        result = result.replaceAll("\r\n?", "\n");
        TextContent content = new TextContent(result, metadata);
        content.kind = 3;
        output.add(content);
    }
}
