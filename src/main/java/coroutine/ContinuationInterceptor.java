/*
 * Context element that can wrap a continuation and later release it; the singleton Key looks it up
 * through CoroutineContext.get.
 */
package coroutine;

public interface ContinuationInterceptor extends CoroutineContext.Element {
    int DEFAULT = 0;

    <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation);

    void releaseInterceptedContinuation(Continuation<?> continuation);

    public static final class Key implements CoroutineContext.Key<ContinuationInterceptor> {
        public static final Key INSTANCE = new Key();
    }
}
