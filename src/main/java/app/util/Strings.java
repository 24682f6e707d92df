/*
 * The result includes any text the builder already held, so a builder holding "a" given "b" and
 * "c" yields "abc".
 */
package app.util;

/**
 * Appends the parts to the builder and returns its whole text.
 */
public final class Strings {

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
