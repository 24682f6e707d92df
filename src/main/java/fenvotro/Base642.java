/*
 * Holds the 64-character standard Base64 alphabet, with '+' and '/', as UTF-8 bytes, where index 0
 * is 'A'.
 */
package fenvotro;

import okio.ByteString;

public final class Base642 {
    public static final byte[] STANDARD_ALPHABET = ByteString.Companion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toByteArray();

    static {
        ByteString.Companion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
