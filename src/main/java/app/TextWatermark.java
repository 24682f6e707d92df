package app;

import com.tallator.pdfview.editdocument.fennelin.Model.Watermark;

import rb.q3_2;
import rb.w2_2;
import rb.y0_2;

/**
 * Page handler that draws the watermark text centred on each page at the watermark's angle.
 * setWatermark must run before the first page.
 */
public class TextWatermark extends w2_2 {

    public Watermark watermark;
    public lb.h0_2 watermarkText;

    @Override
    public void j(q3_2 writer, lb.j_2 document) {

        y0_2 canvas = writer.M();

        lb.i0_2 pageSize = document.n2;

        //TO ROTATE
        int alignment = 1;
        float x = (pageSize.k2 + pageSize.m2) / 2;
        float y = (pageSize.n2 + pageSize.l2) / 2;
        rb.o_2.r(canvas, alignment, watermarkText, x, y, watermark.getRotationAngle());

    }

    /**
     * Text and font are captured now. Later changes to the Watermark take effect only after
     * calling this again.
     */
    public void setWatermark(Watermark watermark) {
        this.watermark = watermark;
        this.watermarkText = new lb.h0_2(Float.NaN, this.watermark.getWatermarkText(), new lb.n_2(this.watermark.getFontFamily(),
                this.watermark.getTextSize(), this.watermark.getFontStyle(), this.watermark.getTextColor()));
    }
}
