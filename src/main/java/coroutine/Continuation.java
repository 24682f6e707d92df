/*
 * Callback that resumes a suspended computation with a result and exposes its context.
 */
package coroutine;

public interface Continuation<T> {

    void resumeWith(Object o);

    CoroutineContext getContext();
}
