/*
 * Wraps a sink so that each write, flush and close runs between the timeout's enter and exit
 * calls. Large writes are cut into chunks of whole segments of about 64 KiB, and the timer is
 * re-entered for each chunk, so one big write does not share a single deadline. If exit reports
 * that the timer fired, the call fails with the timeout's exception even if the delegate
 * succeeded. An IOException thrown while the timer fired becomes that exception's cause.
 */
package fenvotro;

import java.io.IOException;

import bounds.SegmentChecks;
import kotlin.jvm.internal.Intrinsics;

public final class AsyncTimeoutSink implements Sink {
    public final Sink sink;
    public final AsyncTimeout timeout;

    public AsyncTimeoutSink(AsyncTimeout timeout, Sink sink) {
        this.timeout = timeout;
        this.sink = sink;
    }

    @Override
    public void write(Buffer2 source, long byteCount) {
        Intrinsics.checkNotNull(source, "source");
        // Requires 0 <= byteCount <= source.size, counted from offset 0.
        SegmentChecks.checkOffsetAndCount(source.size, 0L, byteCount);

        AsyncTimeout timeout;

        long toWrite;
        while (byteCount > 0) {
            toWrite = 0;
            Segment head = source.head;
            Intrinsics.checkNotNull(head);
            Segment segment = head;

            // Write at most 64 KiB of whole segments at a time
            while (toWrite < 65536) {
                toWrite += (segment.limit - segment.pos);
                if (toWrite >= byteCount) {
                    toWrite = byteCount;
                    break;
                }
                segment = segment.next;
                // Since byteCount never exceeds source.size, a next segment exists before the
                // needed bytes run out.
                Intrinsics.checkNotNull(segment);
            }

            timeout = this.timeout;
            timeout.enter();

            try {
                this.sink.write(source, toWrite);
            } catch (Throwable e) {
                // Only an IOException is swapped for the timeout exception, and only when the
                // timer had fired; other throwables are rethrown unchanged.
                if (e instanceof IOException && timeout.exit()) {
                    e = timeout.newTimeoutException((IOException) e);
                }
                timeout.exit();
                throw sneakyThrow(e);
            }
            // The chunk was written but the deadline passed, so the call still fails, with no
            // cause attached.
            if (timeout.exit()) {
                throw sneakyThrow(timeout.newTimeoutException(null));
            }
            byteCount -= toWrite;
        }
    }

    @Override
    public void flush() {
        AsyncTimeout timeout = this.timeout;
        // Same enter/exit wrapping as write, around a single flush.
        timeout.enter();

        try {
            this.sink.flush();
        } catch (Throwable e) {
            if (e instanceof IOException && timeout.exit()) {
                e = timeout.newTimeoutException((IOException) e);
            }
            timeout.exit();
            throw sneakyThrow(e);
        }
        if (timeout.exit()) {
            throw sneakyThrow(timeout.newTimeoutException(null));
        }

    }

    @Override
    public void close() {
        AsyncTimeout timeout = this.timeout;
        // Same enter/exit wrapping as write, around a single close.
        timeout.enter();

        try {
            this.sink.close();
        } catch (Throwable e) {
            if (e instanceof IOException && timeout.exit()) {
                e = timeout.newTimeoutException((IOException) e);
            }
            timeout.exit();
            throw sneakyThrow(e);
        }
        if (timeout.exit()) {
            throw sneakyThrow(timeout.newTimeoutException(null));
        }
    }

    @Override
    public Timeout timeout() {
        return this.timeout;
    }

    @Override
    public String toString() {
        return new StringBuilder("AsyncTimeout.sink(").append(this.sink).append(')').toString();
    }

    // Throws any throwable unchecked, as the implemented methods declare no checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns; the RuntimeException return type only lets callers write "throw
        // sneakyThrow(e)" so the compiler sees the path end.
        throw (T) thrown;
    }
}
