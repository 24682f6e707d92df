/*
 * Reads a source stream once and keeps every byte it pulls in a block cache, so the position can
 * move back and re-read earlier bytes without touching the source again. Both read methods reset
 * the bit offset and top up the cache from the source when the position is at or past its end.
 * They then serve bytes from the cache.
 */
package app.stream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.core.BlockBuffer;

public class CachedInputStream extends PositionedStream {
    public InputStream source;

    public BlockBuffer buffer = new BlockBuffer(2);

    public CachedInputStream(InputStream stream) {
        if (stream == null) {
            throw new IllegalArgumentException("stream == null!");
        }
        source = stream;
    }

    @Override
    public void close() throws IOException {
        checkClosed();
        closed = true;
        ((ArrayList) buffer.blocks).clear();
        buffer.length = 0L;
    }

    @Override
    public int read() throws IOException {

        bitOffset = 0;

        if (position >= buffer.length) {

            // Pulls just enough to reach the position. Position 10 with 8 cached bytes asks for 3,
            // bytes 8 to 10, and a shorter read returns -1 as end of stream.
            int n = (int) (position - buffer.length + 1);

            if (buffer.readFrom(source, n) < n) {
                return -1;
            }
        }
        int result = buffer.readByte(position);
        if (result >= 0) {
            position++;
        }
        return result;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {

        bitOffset = 0;

        if (position >= this.buffer.length) {

            // Asks for enough bytes to cover the whole requested range. The count returned here is
            // not used; the result n comes from the cache.
            this.buffer.readFrom(source, (int) (position - this.buffer.length + length));
        }
        int n = this.buffer.readBytes(buffer, offset, length, position);
        if (n > 0) {
            position += n;
        }

        return n;
    }
}
