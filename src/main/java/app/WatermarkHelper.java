package app;

import android.app.Activity;
import android.content.Intent;

import com.tallator.pdfview.editdocument.fennelin.Database.DatabaseHelper;
import com.tallator.pdfview.editdocument.fennelin.Model.Watermark;
import com.tallator.pdfview.editdocument.fennelin.Other.PreviewFileActivity;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.io.FileOutputStream;
import java.io.IOException;

import rb.a3_2;
import rb.e1_2;
import rb.j3_2;
import rb.k3_2;
import rb.y0_2;

/**
 * Adds a centred, rotated text watermark to every page of a PDF and records the result.
 */
public class WatermarkHelper {

    public final Activity activity;
    public final PdfFileHelper fileHelper;
    public Watermark watermark;


    public WatermarkHelper(Activity activity) {
        this.activity = activity;
        fileHelper = new PdfFileHelper(activity);
    }

    /* function createWatermarkedCopy
     * to create and save watermark added clone
     * @param -> path of document on which watermark is to be added
     * */
    public final String createWatermarkedCopy(String path)
            throws IOException, lb.k_2 {

        // The watermarked suffix replaces the PDF extension text, then the name is made unique. A
        // path without that text keeps its name before the uniqueness step.
        String outPath = fileHelper.uniqueFileName(path.replace(activity.getString(R.string.pdf_ext),
                activity.getString(R.string.watermarked_file)));

        a3_2 reader = new a3_2(path, null);
        j3_2 stamper = new j3_2(reader, new FileOutputStream(outPath));

        lb.n_2 font = new lb.n_2(watermark.getFontFamily(), watermark.getTextSize(),
                watermark.getFontStyle(), watermark.getTextColor());

        lb.h0_2 watermarkText = new lb.h0_2(Float.NaN, watermark.getWatermarkText(), font);

        int pagesCount = reader.k();

        // Page numbers are 1-based, up to and including pagesCount.
        for (int i = 1; i <= pagesCount; i++) {

            a3_2.b_2 pageRefs = reader.j;
            e1_2 dict = (e1_2) a3_2.s(pageRefs.b(i));
            pageRefs.e(i);
            lb.i0_2 pageSize = reader.q(dict);

            //TO ROTATE
            int alignment = 1;
            // Centre of the page box. For example, k2 = 0 and m2 = 600 give x = 300.
            float x = (pageSize.k2 +pageSize.m2)/2;
            float y = (pageSize.n2+ pageSize.l2)/2;

            y0_2 canvas = ((k3_2) stamper.k2).h0(i);
            rb.o_2.r(canvas, alignment, watermarkText, x, y, watermark.getRotationAngle());

        }
        // The stamper is finished before the reader closes. The database record is added only when
        // every step above succeeded.
        stamper.a();
        reader.c();

        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        databaseHelper.insertRecord(outPath, activity.getString(R.string.watermarked));

        return outPath;
    }

    /**
     * Flags combine bitwise, so BOLDITALIC 3 is BOLD 1 | ITALIC 2. Matching is case-sensitive,
     * unknown names give 0, and null throws.
     */
    public static int getStyleFlag(String fontStyle) {
        int flag;
        switch(fontStyle) {
            case "BOLD":
                flag = 1;
                break;
            case "ITALIC":
                flag = 2;
                break;
            case "UNDERLINE":
                flag = 4;
                break;
            case "STRIKETHRU":
                flag = 8;
                break;
            case "BOLDITALIC":
                flag = 3;
                break;
            default:
                flag = 0;
        }

        return flag;
    }

    /**
     * The current screen is finished, so back from the preview does not return here.
     */
    public final void openPreview(String path) {
        Intent intent = new Intent(activity, PreviewFileActivity.class);
        intent.putExtra("ViewPath", path);
        activity.startActivity(intent);
        activity.finish();
    }

}
