/*
 * Each Family constant carries OpenPDF's Font code in code, so the enum itself can be a spinner
 * item and still yield the font id.
 */
package util;

import com.lowagie.text.Font;

/**
 * The standard PDF font families a watermark can be written in, each with OpenPDF's font code.
 */
public final class FontCatalog {

    public enum Family {
        COURIER(Font.COURIER),
        HELVETICA(Font.HELVETICA),
        TIMES_ROMAN(Font.TIMES_ROMAN),
        SYMBOL(Font.SYMBOL),
        ZAPFDINGBATS(Font.ZAPFDINGBATS);

        public final int code;

        Family(int code) {
            this.code = code;
        }
    }
}
