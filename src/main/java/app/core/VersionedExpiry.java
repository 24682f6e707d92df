/*
 * Pairs an int version with a long expiry value, both final and set once by the constructor.
 */
package app.core;

public final class VersionedExpiry {
    public final int version;
    public final long expiryMillis;

    public VersionedExpiry(int version, long expiryMillis) {
        this.version = version;
        this.expiryMillis = expiryMillis;
    }
}
