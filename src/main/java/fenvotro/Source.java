package fenvotro;

import java.io.Closeable;
import java.io.IOException;

public interface Source extends Closeable {
    /**
     * Each Source exposes its own Timeout through timeout().
     */
    long read(Buffer2 sink, long byteCount);

    Timeout timeout();

    @Override
    void close() throws IOException;
}
