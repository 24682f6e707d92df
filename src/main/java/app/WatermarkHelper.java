/*
 * Adds a text watermark to every page of an existing PDF, saves the result as a new file beside
 * it, and records that file in the app database. The caller sets the watermark field first, for
 * example through WatermarkTextWatcher, and then calls createWatermarkedCopy. The returned path
 * can be passed to openPreview. getStyleFlag maps style names to the library's font flags.
 */
package app;

import android.app.Activity;
import android.content.Intent;

import com.tallator.pdfview.editdocument.fennelin.Database.DatabaseHelper;
import com.tallator.pdfview.editdocument.fennelin.Model.Watermark;
import com.tallator.pdfview.editdocument.fennelin.Other.PreviewFileActivity;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

public class WatermarkHelper {

    public final Activity activity;
    public final PdfFileHelper fileHelper;
    /**
     * Must be set before createWatermarkedCopy runs, because that method reads it for the font and
     * the text.
     */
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
            throws IOException, DocumentException {

        // Replaces the PDF extension, matched without regard to case, with the watermarked suffix.
        // The file helper then picks a name that isn't already taken. Every occurrence of the
        // extension in the path is replaced, not only the last one.
        String outPath = fileHelper.uniqueFileName(path.replaceAll("(?i)" + Pattern.quote(activity.getString(R.string.pdf_ext)),
                activity.getString(R.string.watermarked_file)));

        PdfReader reader = new PdfReader(path, null);
        // The stamper writes the source pages into the new file, so the input file is only read.
        PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(outPath));

        Font font = new Font(watermark.getFontFamily().code, watermark.getTextSize(),
                watermark.getFontStyle(), watermark.getTextColor());

        Phrase watermarkText = new Phrase(Float.NaN, watermark.getWatermarkText(), font);

        int pagesCount = reader.getNumberOfPages();

        // Reader page numbers start at 1, so the loop runs from 1 through the page count
        // inclusive.
        for (int i = 1; i <= pagesCount; i++) {

            PdfDictionary dict = reader.getPageNRelease(i);
            // Uses the size with rotation applied, so the centre is computed on the page as it is
            // displayed.
            Rectangle pageSize = reader.getPageSizeWithRotation(dict);

            //TO ROTATE
            int alignment = Element.ALIGN_CENTER;
            // Centre of the page box. For example, left 0 and right 600 give x = 300.
            float x = (pageSize.getLeft() +pageSize.getRight())/2;
            float y = (pageSize.getTop()+ pageSize.getBottom())/2;

            // Over-content is drawn above the existing page content, so images on the page don't
            // cover the text.
            PdfContentByte canvas = stamper.getOverContent(i);
            ColumnText.showTextAligned(canvas, alignment, watermarkText, x, y, watermark.getRotationAngle());

        }
        // Closing the stamper writes the output file, and that needs the reader to still be open.
        stamper.close();
        reader.close();

        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        // The record is added only after the file is fully written. An exception earlier in the
        // method skips it.
        databaseHelper.insertRecord(outPath, activity.getString(R.string.watermarked));

        return outPath;
    }

    public static int getStyleFlag(String fontStyle) {
        int flag;
        // Names must match exactly, in upper case. Anything else gives NORMAL, and a null name
        // throws from the switch.
        switch(fontStyle) {
            case "BOLD":
                flag = Font.BOLD;
                break;
            case "ITALIC":
                flag = Font.ITALIC;
                break;
            case "UNDERLINE":
                flag = Font.UNDERLINE;
                break;
            case "STRIKETHRU":
                flag = Font.STRIKETHRU;
                break;
            case "BOLDITALIC":
                flag = Font.BOLDITALIC;
                break;
            default:
                flag = Font.NORMAL;
        }

        return flag;
    }

    public final void openPreview(String path) {
        Intent intent = new Intent(activity, PreviewFileActivity.class);
        intent.putExtra("ViewPath", path);
        activity.startActivity(intent);
        // Finishes this activity after starting the preview, so this activity leaves the back
        // stack.
        activity.finish();
    }

}
