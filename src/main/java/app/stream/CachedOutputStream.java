/*
 * Collects written bytes and bits in a cache of 512-byte blocks at a movable position. Bytes reach
 * the sink only inside seek, which close also calls. Bit writes keep a partial byte through
 * bitOffset, and every byte-level write first calls flushBits to finish it. Reads come from the
 * cache, so cached bytes can be read back and overwritten before they are flushed. Multi-byte
 * values are split by the current byteOrder into the shared scratch array, then sent through the
 * array write.
 */
package app.stream;

import java.io.ByteArrayOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;
import java.util.ArrayList;

import app.core.BlockBuffer;

public class CachedOutputStream extends PositionedStream implements DataOutput
{
    /**
     * Staging array shared by writeShort, writeInt and writeLong; each call overwrites its leading
     * bytes before copying them into the cache.
     */
    public final byte[] scratch = new byte[8];

    public OutputStream sink;

    public BlockBuffer buffer = new BlockBuffer(2);

    public CachedOutputStream(OutputStream stream) {
        if (stream == null) {
            throw new IllegalArgumentException("stream == null!");
        }
        sink = stream;
    }

    @Override
    public void seek(long position) throws IOException {
        // The bytes written out are those between the flushed position before and after
        // super.seek. If that position does not move, length is 0 and only disposal and flushing
        // run.
        long currentPosition = flushedPosition;
        super.seek(position);
        long newPosition = flushedPosition;

        int length = (int) (newPosition - currentPosition);

        BlockBuffer buffer = this.buffer;
        OutputStream sink = this.sink;
        if (currentPosition + length > buffer.length) {
            throw new IndexOutOfBoundsException("Argument out of cache");
        }

        // blocks are 512 bytes long
        int blockIndex = (int) (currentPosition >> 9);

        // Example: flushed position 1000 moving to 1300 gives length 300, block 1, offset 488. The
        // loop sends 24 bytes from block 1, then 276 from block 2 at offset 0.
        int offset = (int) (currentPosition & 0x1ffL);
        if (blockIndex < buffer.firstBlock) {
            throw new IndexOutOfBoundsException("The requested data are already disposed");
        }
        else {
            int count;
            while (length > 0) {
                byte[] block = (byte[]) ((ArrayList) buffer.blocks).get(blockIndex);
                count = Math.min(512 - offset, length);
                sink.write(block, offset, count);
                length -= count;

                offset = 0;
                blockIndex++;
            }
        }
        buffer.disposeBefore(newPosition);

        sink.flush();
    }

    @Override
    public void close() throws IOException {
        long length = buffer.length;
        // Moving the position and then seeking to the end of the cache pushes every remaining
        // cached byte to the sink before the blocks are cleared.
        setPosition(length);
        seek(length);
        checkClosed();
        closed = true;
        ((ArrayList) buffer.blocks).clear();
        buffer.length = 0L;
    }

    /**
     * Finishes a partial byte left by writeBits. The byte under the position is read, the position
     * is stepped back, only its top bitOffset bits are kept and the byte is rewritten. With
     * bitOffset 3, the mask 255 << 5 keeps the top 3 bits. Past the end of the cache a 0 byte is
     * written. Because read clears bitOffset, the write call here does not loop back into this
     * method.
     */
    public final void flushBits() throws IOException {
        super.checkClosed();
        int unflushedBits = bitOffset;
        if (unflushedBits != 0) {
            int bitsWritten = unflushedBits;
            unflushedBits = read();
            if (unflushedBits == -1) {
                bitOffset = 0;
                unflushedBits = 0;
            }
            else {
                checkClosed();
                setPosition(position - 1);
                unflushedBits = unflushedBits & (255 << (8 - bitsWritten));
            }
            write(unflushedBits);
        }
    }

    /**
     * Writes the low count bits of data, most significant first, from bitOffset within the byte
     * under the position. A pending partial byte is read back and merged, and whole bytes follow.
     * Any leftover bits go into a final byte whose position is stepped back, so bitOffset counts
     * its used top bits.
     */
    public void writeBits(long data, int count) throws IOException {
        super.checkClosed();
        int spare = bitOffset;
        if (spare > 0) {
            int unflushedBits = read();
            if (unflushedBits == -1) {
                unflushedBits = 0;
            } else {
                checkClosed();
                setPosition(position - 1);
            }
            int availableBits = 8 - spare;
            // Example: bitOffset 3 and count 10 leave 5 free bits. The top 5 of the 10 bits fill
            // them beside the 3 kept bits, and the last 5 go to the tail with bitOffset 5.
            if (count >= availableBits) {
                int mask = -1 >>> (32 - availableBits);
                count -= availableBits;
                write((((int) (data >> count)) & mask) | ((~mask) & unflushedBits));
            }
            else {
                // The bits fit in the current byte. Example: bitOffset 2 and count 3 give newBits
                // 5, mask 7 and shift 3. Bits 3 to 5 are replaced and the position stays on the
                // same byte with bitOffset 5.
                int newBits = spare + count;
                int mask = (-1) >>> (32 - count);
                int shift = 8 - newBits;
                int unchangedBits = unflushedBits & (~(mask << shift));
                int changedBits = (mask & ((int) data)) << shift;
                write(unchangedBits | changedBits);

                super.checkClosed();
                setPosition(position - 1);
                bitOffset = newBits;
                count = 0;
            }
        }

        // Example from bitOffset 0: data 0xABC with count 12 writes 0xAB here, then 0xC0 below
        // with bitOffset 4.
        while (count > 7) {
            count -= 8;
            int current = (255 & ((int) (data >> count)));
            write(current);
        }

        if (count > 0) {
            int current = (255 & ((int) (data << (8 - count))));
            write(current);
            super.checkClosed();
            setPosition(position - 1);
            bitOffset = count;
        }
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        this.write(buffer, 0, buffer.length);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        // Any pending partial byte is finished first, so array writes start on a byte boundary.
        flushBits();
        long writePosition = position;
        BlockBuffer buf = this.buffer;
        if (length > buffer.length - offset || length < 0 || offset < 0) {
            throw new IndexOutOfBoundsException();
        }
        if (length != 0) {
            long newCapacity;
            long cachedLength = buf.length;
            // Grows the cache to cover the last byte index, writePosition + length - 1.
            if ((newCapacity = writePosition + length - 1) >= cachedLength) {
                buf.ensureCapacity(newCapacity);
            }

            int blockIndex;
            int blockOffset;
            int chunkLength;
            int sourceOffset = offset;
            int remaining = length;

            while (remaining > 0) {

                // Splits the copy at 512-byte block edges. Writing 5 bytes at position 510 puts 2
                // in block 0 and 3 in block 1.
                blockIndex = (int) (writePosition >> 9);
                blockOffset = (int) (writePosition & 0x1ffL);
                chunkLength = 512 - blockOffset < remaining ? 512 - blockOffset : remaining;

                // copy bytes into the cache block
                System.arraycopy(buffer, sourceOffset, (byte[]) ((ArrayList) buf.blocks).get(blockIndex), blockOffset, chunkLength);

                remaining -= chunkLength;
                sourceOffset += chunkLength;
                writePosition += chunkLength;
            }
        }
        position += length;
    }

    /**
     * Reads only from the cache, never from the sink, and advances only when readByte returns a
     * non-negative value.
     */
    @Override
    public int read() {
        bitOffset = 0;
        int result = buffer.readByte(position);
        if (result >= 0) {
            position++;
        }
        return result;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        bitOffset = 0;
        int n = this.buffer.readBytes(buffer, offset, length, position);
        if (n > 0) {
            position += n;
        }
        return n;
    }

    @Override
    public void write(int value) throws IOException {
        flushBits();

        long writePosition = position;

        BlockBuffer buf = this.buffer;

        // Make sure the buffer has enough size
        if (writePosition >= buf.length) {
            buf.ensureCapacity(writePosition);
        }

        // Only the low 8 bits of value are stored, overwriting any earlier cached byte at this
        // position.
        int blockIndex = (int) (writePosition >> 9);
        int blockOffset = (int) (writePosition & 0x1ffL);
        ((byte[]) ((ArrayList) buf.blocks).get(blockIndex))[blockOffset] = (byte) value;
        position += 1;
    }

    @Override
    public void writeBoolean(boolean value) throws IOException {
        write(value ? 1 : 0);
    }

    @Override
    public void writeByte(int value) throws IOException {
        write(value);
    }

    @Override
    public void writeBytes(String value) throws IOException {
        for (int i = 0; i < value.length(); i++) {
            // Each char keeps only its low 8 bits through write(int).
            write(value.charAt(i));
        }
    }

    @Override
    public void writeChar(int value) throws IOException {
        writeShort(value);
    }

    @Override
    public void writeChars(String value) throws IOException {
        char[] chars = value.toCharArray();
        int offset = 0;
        int length = chars.length;
        if (length < 0 || length + offset > chars.length) {
            throw new IndexOutOfBoundsException();
        }
        for (int i = offset; i < length; i++) {
            // Each char becomes 2 bytes in the current byteOrder.
            writeShort(chars[offset + i]);
        }
    }

    @Override
    public void writeDouble(double value) throws IOException {
        writeLong(Double.doubleToLongBits(value));
    }

    @Override
    public void writeFloat(float value) throws IOException {
        writeInt(Float.floatToIntBits(value));
    }

    @Override
    public void writeInt(int value) throws IOException {
        // Example: 0x01020304 is written as 01 02 03 04 in big-endian order and as 04 03 02 01
        // otherwise.
        if (byteOrder == ByteOrder.BIG_ENDIAN) {
            scratch[0] = (byte) (value >> 24);
            scratch[1] = (byte) (value >> 16);
            scratch[2] = (byte) (value >> 8);
            scratch[3] = (byte) value;
        } else {
            scratch[3] = (byte) (value >> 24);
            scratch[2] = (byte) (value >> 16);
            scratch[1] = (byte) (value >> 8);
            scratch[0] = (byte) value;
        }
        write(scratch, 0, 4);
    }

    @Override
    public void writeLong(long value) throws IOException {
        if (byteOrder == ByteOrder.BIG_ENDIAN) {
            scratch[0] = (byte) (value >> 56);
            scratch[1] = (byte) (value >> 48);
            scratch[2] = (byte) (value >> 40);
            scratch[3] = (byte) (value >> 32);
            scratch[4] = (byte) (value >> 24);
            scratch[5] = (byte) (value >> 16);
            scratch[6] = (byte) (value >> 8);
            scratch[7] = (byte) value;
        } else {
            scratch[7] = (byte) (value >> 56);
            scratch[6] = (byte) (value >> 48);
            scratch[5] = (byte) (value >> 40);
            scratch[4] = (byte) (value >> 32);
            scratch[3] = (byte) (value >> 24);
            scratch[2] = (byte) (value >> 16);
            scratch[1] = (byte) (value >> 8);
            scratch[0] = (byte) value;
        }
        write(scratch, 0, 8);
    }

    @Override
    public void writeShort(int value) throws IOException {
        if (byteOrder == ByteOrder.BIG_ENDIAN) {
            scratch[0] = (byte) (value >> 8);
            scratch[1] = (byte) value;
        } else {
            scratch[1] = (byte) (value >> 8);
            scratch[0] = (byte) value;
        }
        write(scratch, 0, 2);
    }

    @Override
    public void writeUTF(String str) throws IOException {
        ByteOrder oldOrder = byteOrder;
        // DataOutputStream produces a 2-byte big-endian length followed by modified UTF-8. The
        // finally block restores the caller's byteOrder even if a write throws.
        byteOrder = ByteOrder.BIG_ENDIAN;

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeUTF(str);
            write(baos.toByteArray(), 0, baos.size());
        } finally {
            byteOrder = oldOrder;
        }
    }
}
