package fenvotro;

public final class TextUtil {

    /**
     * Appends number, first, second in order. For example, (3, "-", "x") gives "3-x".
     */
    public static void appendParts(StringBuilder builder, int number, String first, String second) {
        builder.append(number)
                .append(first)
                .append(second);
    }
}
