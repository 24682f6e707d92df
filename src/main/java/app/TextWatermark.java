/*
 * A page event handler that stamps a text watermark at the centre of every finished page, rotated
 * by the watermark's angle. setWatermark must run before the writer finishes its first page,
 * because onEndPage reads both fields that it sets.
 */
package app;

import com.tallator.pdfview.editdocument.fennelin.Model.Watermark;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

public class TextWatermark extends PdfPageEventHelper {

    public Watermark watermark;
    public Phrase watermarkText;

    @Override
    public void onEndPage(PdfWriter writer, Document document) {

        PdfContentByte canvas = writer.getDirectContent();

        Rectangle pageSize = document.getPageSize();

        //TO ROTATE
        int alignment = Element.ALIGN_CENTER;
        float x = (pageSize.getLeft() + pageSize.getRight()) / 2;
        float y = (pageSize.getTop() + pageSize.getBottom()) / 2;
        ColumnText.showTextAligned(canvas, alignment, watermarkText, x, y, watermark.getRotationAngle());

    }

    public void setWatermark(Watermark watermark) {
        this.watermark = watermark;
        // Builds the phrase once from the font family code, size, style flags and colour, so every
        // page reuses the same phrase.
        this.watermarkText = new Phrase(Float.NaN, this.watermark.getWatermarkText(), new Font(this.watermark.getFontFamily().code,
                this.watermark.getTextSize(), this.watermark.getFontStyle(), this.watermark.getTextColor()));
    }
}
