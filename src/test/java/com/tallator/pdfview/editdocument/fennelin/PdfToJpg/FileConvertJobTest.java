package com.tallator.pdfview.editdocument.fennelin.PdfToJpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FileConvertJobTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A PDF whose page n (from 1) holds the text "page n". */
    private String makePdf(String name, int pages) throws Exception {
        File file = folder.newFile(name);
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        for (int i = 1; i <= pages; i++) {
            if (i > 1) {
                document.newPage();
            }
            document.add(new Paragraph("page " + i));
        }
        document.close();
        return file.getAbsolutePath();
    }

    /** Lets background tasks finish and their results reach the main thread, for at most 20 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void convertRendersEveryPageAsAJpegInAFolderNamedAfterThePdf() throws Exception {
        String in = makePdf("slides.pdf", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileConvert.class).setData(Uri.fromFile(new File(in)));
        FileConvert activity = Robolectric.buildActivity(FileConvert.class, intent).setup().get();

        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("listSize", -1));
        File dir = new File(Environment.getExternalStorageDirectory(), "PDFill Toolkit for PDF Reader/PDFtoJPG/slides");
        Bitmap page = BitmapFactory.decodeFile(new File(dir, "slides_2.JPEG").getAbsolutePath());
        assertEquals(1080, page.getWidth());
        assertTrue(page.getHeight() > 1080);
    }
}
