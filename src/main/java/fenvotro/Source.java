/*
 * Readable byte stream that reads into a Buffer given a byte count, exposes its Timeout and is
 * Closeable.
 */
package fenvotro;

import java.io.Closeable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

public interface Source extends Closeable {
    long read(Buffer sink, long byteCount);

    Timeout timeout();

    @Override
    void close() throws IOException;
}
