/*
 * Builds WebSocket frames and writes them from a dedicated thread. sendFrame encodes a frame with
 * createFrame and queues it, and writerThread takes queued frames and writes them to sink. This
 * class neither starts writerThread nor assigns sink. Once closed is set, only one close frame
 * (opcode 8) may still be queued, and the thread drains the queue before returning.
 */
package app.websocket;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.security.SecureRandom;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class FrameWriter {
    public volatile boolean closed = false;
    public BlockingQueue<ByteBuffer> outgoing;
    public WritableByteChannel sink;
    public SocketSupport listener;
    public final Random random = new SecureRandom();
    public boolean sentClose = false;
    public final Thread writerThread = SocketSupport.threadFactory.newThread(new Runnable() {
        @Override
        public void run() {
            try {
                while (true) {
                    // take blocks until a frame arrives, so closed is rechecked only after each
                    // write; setting closed does not wake a thread that is waiting on an empty
                    // queue.
                    if (!closed && !Thread.interrupted()) {
                        ByteBuffer frame = outgoing.take();
                        sink.write(frame);
                    } else {
                        // flush the frames that are still queued when the writer stops
                        int remaining = outgoing.size();
                        for (int i = 0; i < remaining; i++) {
                            ByteBuffer frame = outgoing.take();
                            sink.write(frame);
                        }
                        return;
                    }
                }
            } catch (IOException e) {
                // An IO failure ends the loop and is reported once to the listener; an
                // interruption ends it without a report.
                listener.onError(new WebSocketException("IO Exception", e));
            } catch (InterruptedException e) {
            }
        }
    });

    /**
     * Header size: 2 bytes, plus 4 for the mask key when masked is set, plus 2 or 8 for an extended
     * length. Example: masked with 200 bytes gives 2+4+2 = 8, so 208 in all.
     */
    public final ByteBuffer createFrame(byte opcode, boolean masked, byte[] payload) {
        int headerLength = masked ? 6 : 2;
        if (payload.length >= 126) {
            headerLength = payload.length > 65535 ? headerLength + 8 : headerLength + 2;
        }
        ByteBuffer buffer = ByteBuffer.allocate(payload.length + headerLength);
        // The 0x80 bit is always set on the first byte, whatever masked is.
        buffer.put((byte) (opcode | -128));
        if (payload.length < 126) {
            // Payloads under 126 bytes fit in the 7-bit length field; a masked 10-byte payload
            // gives 0x8A, the mask bit plus 10.
            buffer.put((byte) (masked ? payload.length | -128 : payload.length));
        } else if (payload.length <= 65535) {
            // -2 is 126 with the mask bit set, and the length follows as two big-endian bytes, so
            // 300 is written as 0x01 0x2C.
            buffer.put((byte) (masked ? -2 : 126));
            buffer.putShort((short) payload.length);
        } else {
            // 127, or -1 with the mask bit set, announces an 8-byte length; an int length fits in
            // the low four bytes, so the high four bytes are written as zero.
            buffer.put((byte) (masked ? -1 : Byte.MAX_VALUE));
            buffer.putInt(0);
            buffer.putInt(payload.length);
        }
        if (masked) {
            byte maskKey[] = new byte[4];
            this.random.nextBytes(maskKey);
            buffer.put(maskKey);
            for (int i = 0; i < payload.length; i++) {
                // Each byte is XORed with the mask byte at its index mod 4, so bytes 0 and 4 share
                // maskKey[0].
                buffer.put((byte) (payload[i] ^ maskKey[i % 4]));
            }
        } else {
            buffer.put(payload);
        }
        ((Buffer) buffer).flip();
        return buffer;
    }

    public synchronized void sendFrame(byte opcode, boolean masked, byte[] payload) {
        ByteBuffer frame = createFrame(opcode, masked, payload);
        // After closed is set, only the first close frame is accepted; a second close frame or any
        // data frame throws.
        if (this.closed && (this.sentClose || opcode != 8)) {
            throw new WebSocketException("Shouldn't be sending");
        } else if (opcode == 8) {
            this.sentClose = true;
            this.outgoing.add(frame);
        } else {
            this.outgoing.add(frame);
        }
    }

    public FrameWriter(SocketSupport listener, String name, int number) {
        this.writerThread.setName(name + "Writer-" + number);
        this.listener = listener;
        this.outgoing = new LinkedBlockingQueue<>();
    }
}
