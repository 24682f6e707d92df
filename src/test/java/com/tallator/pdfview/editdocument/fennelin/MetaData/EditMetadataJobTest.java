/*
 * Edits a PDF's metadata along the user's path. It picks the file from the Metadata tile, opens
 * the editor from the row's sheet, changes fields and saves. Both loading and saving finish later
 * than the calls that start them, so the test waits on visible results. The result is then read
 * back with PdfReader to check that changed fields, untouched fields and page content are all
 * right.
 */
package com.tallator.pdfview.editdocument.fennelin.MetaData;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.FilePick;
import com.tallator.pdfview.editdocument.fennelin.R;
import org.robolectric.shadows.ShadowDialog;
import testsupport.FromMain;


import java.util.Map;

import static testsupport.TestSupport.waitFor;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EditMetadataJobTest {

    @Test
    public void saveShowsTheLoadedFieldsAndWritesTheEditedOnesIntoTheFile() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "info.pdf");
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(file));
        // Title and author must be added before open(), since that is when the document info is
        // written.
        document.addTitle("Old title");
        document.addAuthor("Ann");
        document.open();
        document.add(new Paragraph("page 1"));
        document.close();
        // From its tile: the picker lists the file, and the row's sheet opens the editor.
        FilePick picker = FromMain.tapTile(R.id.nav_convert, R.id.cardMetaData, FilePick.class);
        FromMain.tapRow(picker, "info.pdf");
        ShadowDialog.getLatestDialog().findViewById(R.id.rlMetaData).performClick();
        Intent intent = shadowOf(picker).getNextStartedActivity();
        // The editor is built from the intent the picker started, so it gets the picked file.
        EditMetadataActivity activity = Robolectric.buildActivity(EditMetadataActivity.class, intent).setup().get();
        // The fields fill in after setup, so this polls until the loaded title shows.
        waitFor(() -> "Old title".equals(activity.titleField.getText().toString()));
        assertEquals("Ann", activity.authorField.getText().toString());

        activity.titleField.setText("New title");
        activity.keywordsField.setText("tax, 2026");
        activity.saveButton.performClick();
        // Polls until a fresh read shows the new title. A read that fails while the file is being
        // rewritten counts as not yet.
        waitFor(() -> {
            try {
                PdfReader written = new PdfReader(file.getAbsolutePath());
                boolean saved = "New title".equals(written.getInfo().get("Title"));
                written.close();
                return saved;
            } catch (Exception e) {
                return false;
            }
        });

        PdfReader reader = new PdfReader(file.getAbsolutePath());
        Map<String, String> info = reader.getInfo();
        assertEquals("New title", info.get("Title"));
        // Author was not edited and must be kept. Keywords are new, and the page text must survive
        // the rewrite.
        assertEquals("Ann", info.get("Author"));
        assertEquals("tax, 2026", info.get("Keywords"));
        assertEquals("page 1", new PdfTextExtractor(reader).getTextFromPage(1).trim());
        reader.close();
    }
}
