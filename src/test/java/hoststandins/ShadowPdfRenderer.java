// Stand-in for a part of the host: the device's page renderer, android.graphics.pdf.PdfRenderer
// (PDFium inside the platform). Under Robolectric on SDK 35 its constructor fails (NoSuchMethodError
// in ParcelFileDescriptor.detachFd) and there is no native PDFium. This shadow opens the document
// through PDFBox, as the Pdfium stand-in in stubs/ does; ShadowPdfRendererPage draws its pages.
// Set for every run in src/test/resources/robolectric.properties.
package hoststandins;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject
    private PdfRenderer realRenderer;
    /**
     * Kept so the renderer's close can close it.
     */
    private ParcelFileDescriptor input;
    /**
     * Package-private, like openPage, because ShadowPdfRendererPage reads the document and clears
     * openPage.
     */
    PDDocument document;
    PdfRenderer.Page openPage;

    /** Takes the descriptor as the device does (closed with the renderer) and reads the whole file from its start. */
    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        this.input = input;
        if (!PDFBoxResourceLoader.isReady()) {
            // PDFBox needs its resources loaded once per process before it can parse a document.
            PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        }
        // Not closed here: closing the stream would close the caller's descriptor.
        FileChannel channel = new FileInputStream(input.getFileDescriptor()).getChannel();
        // The whole file is buffered in memory, sized from the channel.
        ByteBuffer bytes = ByteBuffer.allocate((int) channel.size());
        // The positional read leaves the descriptor's own position unchanged. The loop stops when
        // the buffer is full or read returns -1 at end of file.
        while (bytes.hasRemaining() && channel.read(bytes, bytes.position()) >= 0) {
            // reads from offset 0, whatever the descriptor's position
        }
        try {
            document = PDDocument.load(bytes.array());
        } catch (InvalidPasswordException e) {
            // The platform reports a document that needs a password as a SecurityException.
            throw new SecurityException("password required or incorrect password");
        } catch (IOException e) {
            // Any other parse failure becomes an IOException with the platform's message, keeping
            // the original as cause.
            throw new IOException("file not in PDF format or corrupted", e);
        }
    }

    @Implementation
    protected int getPageCount() {
        // Counts the pages PDFBox parsed.
        return document.getNumberOfPages();
    }

    /** One page open at a time, as on the device. */
    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // A second openPage before the first page is closed is refused.
        if (openPage != null) {
            throw new IllegalStateException("Current page not closed");
        }
        // Built through reflection with the real renderer, so ShadowPdfRendererPage's constructor
        // can extract this shadow from it.
        openPage = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
        return openPage;
    }

    @Implementation
    protected void close() {
        if (openPage != null) {
            // Closing the page also clears openPage through the page shadow.
            openPage.close();
        }
        try {
            document.close();
            input.close();
        } catch (IOException e) {
            // the device ignores a failed close too
        }
    }

    @Implementation
    protected void finalize() {
    }
}
