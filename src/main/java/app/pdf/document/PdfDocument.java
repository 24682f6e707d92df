/*
 * Holds a parsed PDF at the COS object level, together with the random-access source it was read
 * from. open parses a file and returns the parser's document. save first updates every pending
 * flushable node and then writes through PdfWriter. close releases the COS document and the source
 * once. Resources are looked up lazily from the trailer.
 */
package app.pdf.document;

import app.render.RenderNode;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import parser.PdfParser;

import app.crypto.bridge.MultiTypeHolder;

import writer.PdfWriter;

import model.DocumentModel;

import app.core.DocumentOptions;

import cache.DocumentCache;

import cos.Attributes;
import cos.AttributeKeys;
import cos.CosDocument;

import io.FileSource;
import io.RandomAccessSource;

/**
 * This is the in-memory representation of the PDF document.
 */
public class PdfDocument implements Closeable {

    /**
     * The parsed object tree; save and close both check its closed flag.
     */
    public final CosDocument cosDocument;

    /**
     * Every node here is updated at the start of save and then the set is cleared; a node added
     * later is only updated by the next save.
     */
    public final Set<RenderNode> flushables = new HashSet<>();
    
    /**
     * Kept so that close can release it; may be null, which close allows.
     */
    public final RandomAccessSource source;

    /**
     * Built on first call from the trailer's RESOURCES entry; stays null when the trailer or entry
     * is absent, so later calls try again.
     */
    public MultiTypeHolder getResources() {
        if (resources == null) {
            Attributes trailer = cosDocument.trailer;
            if (trailer != null && trailer.getItem(AttributeKeys.RESOURCES) != null) {
                resources = new MultiTypeHolder((Attributes)
                        cosDocument.trailer.getItem(AttributeKeys.RESOURCES));
            }
        }
        return resources;
    }

    /**
     * Cache for getResources; null until the trailer entry is found.
     */
    public MultiTypeHolder resources;

    /**
     * Pending flushables are updated before writing so their changes reach the output.
     */
    public void save(File file) throws IOException {
        if (cosDocument.closed) {
            // Saving after close is refused before any flushable runs or the output file is
            // opened.
            throw new IOException("Cannot save a document which has been closed");
        } else {
            // make sure we flush everything
            for (RenderNode flushable : flushables) {
                flushable.update();
            }
            // Clearing keeps the same nodes from being updated again on the next save.
            flushables.clear();

            // Opening the stream creates or truncates the target file before writing starts.
            FileOutputStream output = new FileOutputStream(file);
            PdfWriter writer = new PdfWriter(output);
            try {
                writer.write(this);
                writer.close();
            } finally {
                writer.close();
            }
        }
    }

    @Override
    public void close() throws IOException {
        // Closing twice is a no-op; the source is closed only together with the first close of
        // cosDocument.
        if (!cosDocument.closed) {
            cosDocument.close();
            if (source != null) {
                source.close();
            }
        }
    }

    public DocumentModel document;

    public static PdfDocument open(File file, String password, InputStream keyStore, String alias, boolean useScratchFiles) throws IOException {
        FileSource source = new FileSource(file);
        PdfParser parser = new PdfParser(source, password, keyStore, alias, useScratchFiles);
        // The whole file is parsed before the document is returned.
        try {
            parser.parse();
        } catch (IOException e) {
            // On a parse failure the source is closed here, because no document is returned to own
            // it.
            source.close();
            throw e;
        }
        return parser.getDocument();
    }

    /**
     * Takes the source so that close can release it after the COS document.
     */
    public PdfDocument(CosDocument doc, RandomAccessSource source, DocumentOptions options) {
        new DocumentCache();
        this.cosDocument = doc;
        this.source = source;
    }
}
