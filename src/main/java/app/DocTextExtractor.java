/*
 * Extracts the plain text of a legacy binary Word document for the parser pipeline. The stream is
 * first checked for the OLE2 compound-file signature, then opened as a POI file system whose root
 * directory feeds an HWPFDocument. The extracted text has its line endings normalised and is added
 * to the output as a single TextContent that carries the supplied metadata.
 */
package app;

import android.content.Context;
import android.net.Uri;

import app.content.DocumentMetadata;
import app.content.ParseOutput;
import app.content.TextContent;
import app.parser.DocumentParser;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.poifs.filesystem.FileMagic;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import java.io.BufferedInputStream;
import java.io.InputStream;

import lombok.SneakyThrows;

public class DocTextExtractor extends DocumentParser {

    public DocTextExtractor(Context context) {
        super(context);
    }

    @Override
    @SneakyThrows
    public void parse(Uri url, ParseOutput output, DocumentMetadata metadata,
                          InputStream stream) {
        FileMagic compoundType = FileMagic.OLE2;
        // FileMagic.valueOf reads the signature and resets the stream, so it needs mark support;
        // the buffered wrapper provides it so the following reader still sees the header bytes.
        if (! stream.markSupported()) {
            stream = new BufferedInputStream(stream);
        }
        FileMagic type = FileMagic.valueOf(stream);
        // Any other signature, including OOXML zip content, is rejected before POI tries to parse
        // it.
        if(type != compoundType) {
            throw new IllegalArgumentException("The document is really a " + type + " file");
        }
        POIFSFileSystem fs = new POIFSFileSystem(stream);
        DirectoryNode root = fs.getRoot();
        // Open it
        HWPFDocument document = new HWPFDocument(root);
        String text;

        try {
            text = new WordExtractor(document).getText();
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }

        // Both CRLF and a lone CR become LF; for example "a\r\nb\rc" becomes "a\nb\nc".
        text = text.replaceAll("\r\n?", "\n");

        TextContent content = new TextContent(text, metadata);
        content.kind = 3;
        output.add(content);
    }

}
