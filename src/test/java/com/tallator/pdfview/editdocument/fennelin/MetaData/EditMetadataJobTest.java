package com.tallator.pdfview.editdocument.fennelin.MetaData;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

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
public class EditMetadataJobTest {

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
    public void saveShowsTheLoadedFieldsAndWritesTheEditedOnesIntoTheFile() throws Exception {
        File file = folder.newFile("info.pdf");
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.addTitle("Old title");
        document.addAuthor("Ann");
        document.open();
        document.add(new Paragraph("page 1"));
        document.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditMetadataActivity.class)
                .putExtra("PDFPATH", file.getAbsolutePath());
        EditMetadataActivity activity = Robolectric.buildActivity(EditMetadataActivity.class, intent).setup().get();
        waitFor(() -> "Old title".equals(activity.titleField.getText().toString()));
        assertEquals("Ann", activity.authorField.getText().toString());

        activity.titleField.setText("New title");
        activity.keywordsField.setText("tax, 2026");
        activity.saveButton.performClick();
        waitFor(() -> {
            try {
                PdfReader r = new PdfReader(file.getAbsolutePath());
                boolean saved = "New title".equals(r.getInfo().get("Title"));
                r.close();
                return saved;
            } catch (Exception e) {
                return false;
            }
        });

        PdfReader reader = new PdfReader(file.getAbsolutePath());
        Map<String, String> info = reader.getInfo();
        assertEquals("New title", info.get("Title"));
        assertEquals("Ann", info.get("Author"));
        assertEquals("tax, 2026", info.get("Keywords"));
        assertEquals("page 1", new PdfTextExtractor(reader).getTextFromPage(1).trim());
        reader.close();
    }
}
