package app.model;

/**
 * Declares size, emptiness, read-only state and positional insertion for a collection.
 */
public interface Container {
    boolean isEmpty();

    boolean isReadOnly();

    void insert(int i, Object item);

    int size();
}
