package app.core;

import java.util.Queue;

public final class ByteQueues {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        new ByteQueueInit();
    }

    /**
     * Removes arrays from the head of {@code bytes} and copies their content into a new array of
     * {@code length} bytes until that array is filled.
     *
     * @param bytes a queue of arrays collectively containing at least {@code length} bytes
     * @param length the length of the desired array
     * @return the filled array
     */
    public static byte[] drainQueue(Queue<byte[]> bytes, int length) {
        byte[] result = new byte[length];
        // remaining counts bytes still needed. For length 5 from arrays of 3 and 4, it copies 3 then
        // 2 and discards the second array's last 2 bytes.
        for (int remaining = length; remaining > 0; ) {
            byte[] next = bytes.remove();
            int count = Math.min(remaining, next.length);
            System.arraycopy(next, 0, result, length - remaining, count);
            remaining -= count;
        }
        return result;
    }

}
