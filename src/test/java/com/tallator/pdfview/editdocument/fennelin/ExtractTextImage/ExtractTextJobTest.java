package com.tallator.pdfview.editdocument.fennelin.ExtractTextImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
public class ExtractTextJobTest {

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
    public void extractWritesEveryPagesTextToTheNamedFile() throws Exception {
        String in = makePdf("notes.pdf", 2);
        ExtractText activity = Robolectric.buildActivity(ExtractText.class).setup().get();
        activity.pdfPath = in;

        activity.saveTextToFile("mynotes");

        File out = new File(Environment.getExternalStorageDirectory(), "PDFill Toolkit for PDF Reader/ExtractText/mynotes.txt");
        assertEquals("page 1\npage 2\n", new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
        assertFalse(activity.btnExtractTxt.isEnabled());
    }
}
