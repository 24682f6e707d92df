/*
 * OutputStream adapter over a Buffer; flush and close have nothing to do because no bytes are held
 * between the stream and the buffer.
 */
package fenvotro;

import java.io.OutputStream;

import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;

/**
 * Adapts a Buffer to OutputStream. Every byte goes straight into the buffer.
 */
public final class BufferOutputStream extends OutputStream {
    public final Buffer buffer;

    public BufferOutputStream(Buffer buffer) {
        super();
        this.buffer = buffer;
    }

    @Override
    public void write(int b) {
        // Only the low 8 bits of b are kept, as OutputStream.write(int) requires.
        this.buffer.writeByte(b);
    }

    @Override
    public void write(byte[] data, int offset, int byteCount) {
        Intrinsics.checkNotNull(data, "data");
        this.buffer.write(data, offset, byteCount);
    }

    @Override
    public void flush() {
    }

    /**
     * Closing leaves the buffer open and usable.
     */
    @Override
    public void close() {
    }

    @Override
    public String toString() {
        return this.buffer + ".outputStream()";
    }
}
