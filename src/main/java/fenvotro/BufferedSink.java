/*
 * Sink that is also a WritableByteChannel, with write methods for bytes, integers, decimal and hex
 * text, UTF-8 and byte strings, each returning a BufferedSink so calls can be chained.
 */
package fenvotro;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

import okio.Buffer;
import okio.ByteString;
import okio.Sink;

public interface BufferedSink extends Sink, WritableByteChannel {
    Buffer buffer();

    BufferedSink write(byte[] source);

    BufferedSink write(byte[] source, int offset, int byteCount);

    BufferedSink writeByte(int b);

    BufferedSink writeShort(int s);

    BufferedSink writeInt(int i);

    BufferedSink writeDecimalLong(long v);

    BufferedSink writeHexadecimalUnsignedLong(long v);

    @Override
    void flush() throws IOException;

    BufferedSink writeUtf8(String string);

    BufferedSink writeByteString(ByteString byteString);
}
