package app;

import android.content.Context;
import android.net.Uri;

import app.content.DocumentMetadata;
import app.content.ParseOutput;
import app.content.TextContent;
import app.parser.DocumentParser;

import fh.t1_2;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;

import lombok.SneakyThrows;

/**
 * Reads an OLE2 compound document fully into memory, extracts its text, and adds it to the output
 * as a single TextContent.
 */
public class DocTextExtractor extends DocumentParser {

    public DocTextExtractor(Context context) {
        super(context);
    }

    @Override
    @SneakyThrows
    public void parse(Uri url, ParseOutput output, DocumentMetadata metadata,
                          InputStream stream) {
        uh.i_2 compoundType = uh.i_2.OLE2;
        // The type check below always receives a stream that supports mark; a stream without mark
        // support is wrapped in a BufferedInputStream first.
        if (! stream.markSupported()) {
            stream = new BufferedInputStream(stream);
        }
        uh.i_2 type = uh.i_2.b(stream);
        // Any detected type other than OLE2 is rejected, and the message names the type that was
        // found.
        if(type != compoundType) {
            throw new IllegalArgumentException("The document is really a " + type + " file");
        }
        uh.n_2 fs = new uh.n_2(false);
        boolean success = false;
        try (ReadableByteChannel readableByteChannel = Channels.newChannel(stream)) {
            // Go from the input channel to our lower level ByteBuffer interchange
            final ByteBuffer buffer = ByteBuffer.allocate(512);
            ii.g_2.e(readableByteChannel, buffer);
            // Parse the header and ready the buffer
            fs.o2 = new xh.b_2(buffer);
            uh.n_2.i(fs.o2.b);
            long dataBlocks = fs.o2.b;
            int bigBlockSize = fs.o2.a.b;
            int batPerBlock = bigBlockSize / 4;
            // This is the byte count the header implies. With bigBlockSize 512, batPerBlock is
            // 128, so a value of 2 in fs.o2.b gives (2*128+1)*512 = 131584 bytes.
            long calculatedBatAt = (dataBlocks * batPerBlock) + 1;
            long calculatedBatAtBytes = calculatedBatAt * bigBlockSize;
            // Buffers are indexed by int, so a larger declared size is rejected before any
            // allocation.
            if (calculatedBatAtBytes > Integer.MAX_VALUE) {
                throw new IllegalArgumentException("Unable read a >2gb file via an InputStream");
            }
            // Grow the buffer as data arrives, up to the size the header declares
            ByteBuffer allData = ByteBuffer.allocate(
                    (int) Math.min(calculatedBatAtBytes, Math.max(buffer.capacity(), 65536)));
            ((Buffer) buffer).position(0);
            // The first capacity is min(declared size, 65536). The 512 header bytes already read
            // are copied in first, so the data stays contiguous from offset 0.
            allData.put(buffer);
            ((Buffer) allData).position(buffer.capacity());
            // Each time the buffer is full, its capacity doubles, capped at the declared size, for
            // example 64 KiB, then 128 KiB, then 131584. The loop ends once a full buffer has
            // reached the declared size, or at end of stream.
            while (true) {
                if (!allData.hasRemaining()) {
                    if (allData.capacity() >= calculatedBatAtBytes) {
                        break;
                    }
                    int newCapacity = (int) Math.min(calculatedBatAtBytes, (long) allData.capacity() * 2);
                    ByteBuffer grown = ByteBuffer.allocate(newCapacity);
                    ((Buffer) allData).flip();
                    grown.put(allData);
                    allData = grown;
                }
                // read returns -1 at end of stream, so a file shorter than declared ends the loop
                // with fewer bytes.
                if (readableByteChannel.read(allData) < 0) {
                    break;
                }
            }
            byte[] bytes = allData.array();
            // Only the first position bytes are filled; the backing array can be longer.
            int length = allData.position();
            fs.q2 = new vh.a_2(bytes, length);
            success = true;
        } finally {
            // This runs on failure as well; success is true only when the whole read loop
            // completed.
            fs.f(stream, success);
        }

        // Init all the bits of the main file system, so we're ready to go
        fs.r2 = fs.o2.a;

        uh.a_2.a_3 table = fs.c();
        for (int i : fs.o2.a()) {
            table.a(i);
            ByteBuffer data = fs.a(i);
            xh.a_2 a = xh.a_2.a(fs.r2, data);
            fs.n2.add(a);
        }
        // XBATs
        int remainingBATs = fs.o2.b - fs.o2.a().length;
        int nextAt = fs.o2.f_4;
        // nextAt follows a chain: each block read yields the index of the next one.
        for (int i = 0; i < fs.o2.g; i++) {
            table.a(nextAt);
            ByteBuffer data = fs.a(nextAt);
            xh.a_2 x = xh.a_2.a(fs.r2, data);
            nextAt = x.d(fs.r2.a());
            fs.m2.add(x);

            // Now it's the turn of the BATs
            // Process all BATs
            // So long as we don't have too many BATs, and
            // so long as the real data is there!
            int blocksThisTime = Math.min(remainingBATs, fs.r2.a());
            // blocksThisTime never exceeds the BAT count still expected, so extra entries are
            // ignored.
            for (int j = 0; j < blocksThisTime; j++) {
                int batAt = x.d(j);
                // -1 and -2 both end the list for this block.
                if (batAt == -1 || batAt == -2) {
                    // Nothing left to add to the BAT
                    break;
                }

                table.a(batAt);
                // Process this BAT
                ByteBuffer data2 = fs.a(batAt);
                xh.a_2 a = xh.a_2.a(fs.r2, data2);
                fs.n2.add(a);
            }

            // Bump along to the next XBAT
            remainingBATs -= blocksThisTime;
        }
        // Finally, process the SBAT

        // Init the property table
        fs.l2 = new wh.d_2(fs.o2, fs);

        // Get the mini fat block data
        ArrayList<xh.a_2> sbatBlocks = new ArrayList<xh.a_2>();
        fs.k2 = new uh.o_2(fs, fs.l2.a(), sbatBlocks, fs.o2);
        // This stops after fs.o2.e blocks or at the -2 chain end, whichever comes first.
        for (int i = 0, sbatAt = fs.o2.d; i < fs.o2.e && sbatAt != -2; i++) {
            table.a(sbatAt);
            ByteBuffer data = fs.a(sbatAt);
            xh.a_2 a = xh.a_2.a(fs.r2, data);
            sbatBlocks.add(a);

            sbatAt = fs.e(sbatAt);
        }

        uh.c_2 root = fs.g();
        // Open it
        dh.a_2 documentStream = new dh.a_2(root);
        String text;

        try {
            eh.d_2 textExtractor = new eh.d_2();
            g3.b_2 clx = new g3.b_2(documentStream);

            // Parts are appended in this fixed order and null parts are skipped; reordering these
            // calls changes the order of the output text.
            if (clx.h(10) != null) {
                textExtractor.h(documentStream, clx.h(10));
            }
            if (clx.h(6) != null) {
                textExtractor.h(documentStream, clx.h(6));
            }
            if (clx.h(7) != null) {
                textExtractor.h(documentStream, clx.h(7));
            }

            textExtractor.g(documentStream);

            textExtractor.h(documentStream, documentStream.j(t1_2.TEXTBOX));
            if (clx.h(11) != null) {
                textExtractor.h(documentStream, clx.h(11));
            }
            if (clx.h(8) != null) {
                textExtractor.h(documentStream, clx.h(8));
            }
            if (clx.h(9) != null) {
                textExtractor.h(documentStream, clx.h(9));
            }
            text = textExtractor.u();
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }

        text = f.a_2.a(text, "\n");

        TextContent content = new TextContent(text, metadata);
        content.kind = 3;
        output.add(content);
    }

}
