/*
 * Holds a key and value fixed at construction; the getters return the stored references, and
 * setValue always throws UnsupportedOperationException.
 */
package app.core;

import java.io.Serializable;

public final class ImmutableEntry<K, V> extends com.google.android.gms.internal.ads.q6_2<K, V> implements Serializable {
    public final K key;
    public final V value;

    public ImmutableEntry(K key, V value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final K getKey() {
        return this.key;
    }

    @Override
    public final V getValue() {
        return this.value;
    }

    @Override
    public final V setValue(V value) {
        throw new UnsupportedOperationException();
    }
}
