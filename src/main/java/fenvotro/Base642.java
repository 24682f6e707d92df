package fenvotro;

public final class Base642 {
    /**
     * The last two symbols are '+' and '/'.
     */
    public static final byte[] STANDARD_ALPHABET = ByteString.Companion.encodeAlphabet("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;

    static {
        ByteString.Companion.encodeAlphabet("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
