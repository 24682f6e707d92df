/*
 * Source that is also a ReadableByteChannel, adding typed reads, skips and searches. Most reads
 * declare EOFException for when too few bytes are available. request reports with a boolean
 * whether byteCount bytes can be had, while require declares EOFException instead; exhausted
 * reports that no bytes are left.
 */
package fenvotro;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;

import okio.Buffer;
import okio.ByteString;
import okio.Options;
import okio.Sink;

public interface BufferedSource extends Source, ReadableByteChannel {
    boolean exhausted();

    void require(long byteCount) throws EOFException;

    boolean request(long byteCount);

    byte readByte() throws EOFException;

    short readShort() throws EOFException;

    int readInt() throws EOFException;

    long readDecimalLong() throws EOFException;

    ByteString readByteString(long byteCount) throws EOFException;

    long indexOfByteString(ByteString byteString);

    void skip(long byteCount) throws EOFException;

    Buffer buffer();

    Buffer peek();

    InputStream inputStream();

    long readAll(Sink sink);

    String readUtf8(long byteCount) throws EOFException;

    String readUtf8Line() throws EOFException;

    int select(Options options);

    byte[] readByteArray(long byteCount) throws EOFException;
}
