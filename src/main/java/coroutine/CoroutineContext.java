/*
 * Typed lookup of context elements by key, where each Element is itself a context.
 */
package coroutine;

public interface CoroutineContext {

    <E extends Element> E get(Key<E> key);

    public interface Key<E extends Element> {
    }

    public interface Element extends CoroutineContext {
    }
}
