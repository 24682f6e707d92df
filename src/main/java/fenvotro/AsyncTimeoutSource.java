/*
 * Wraps a source so each read and close runs between the timeout's enter and exit calls. When exit
 * reports that the deadline passed, even a successful call fails with the timeout's exception. An
 * IOException thrown meanwhile becomes the cause of that exception; other throwables pass through
 * unchanged.
 */
package fenvotro;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class AsyncTimeoutSource implements Source {
    public final Source source;
    public final AsyncTimeout timeout;

    public AsyncTimeoutSource(AsyncTimeout timeout, Source source) {
        this.timeout = timeout;
        this.source = source;
    }

    @Override
    public Timeout timeout() {
        return this.timeout;
    }

    @Override
    public void close() {
        AsyncTimeout timeout = this.timeout;
        timeout.enter();

        try {
            this.source.close();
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
    public long read(Buffer2 sink, long byteCount) {

        Intrinsics.checkNotNull(sink, "sink");
        AsyncTimeout timeout = this.timeout;
        timeout.enter();

        long result;
        try {
            // Any bytes the delegate already moved into sink stay there, even if the timeout check
            // below then throws.
            result = this.source.read(sink, byteCount);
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
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("AsyncTimeout.source(").append(this.source).append(')').toString();
    }

    // Throws any throwable unchecked, as the implemented methods declare no checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns; the RuntimeException return type only lets callers write "throw
        // sneakyThrow(e)".
        throw (T) thrown;
    }
}
