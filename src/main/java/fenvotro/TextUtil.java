package fenvotro;

public final class TextUtil {

    /**
     * Appends v, v1, v2 in order. For example, (3, "-", "x") gives "3-x".
     */
    public static void appendParts(StringBuilder builder, int v, String v1, String v2) {
        builder.append(v)
                .append(v1)
                .append(v2);
    }
}
