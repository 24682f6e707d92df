/*
 * Holds only the family enum; reordering its constants would change every family number taken from
 * ordinal().
 */
package fonts;

/**
 * Font choices offered for text to PDF.
 */
public class Font {
    /**
     * The standard PDF font families, in the order of the PDF library's family numbers (COURIER is
     * 0): ordinal() is the family number.
     */
    public enum FontFamily {
        COURIER, HELVETICA, TIMES_ROMAN, SYMBOL, ZAPFDINGBATS
    }
}
