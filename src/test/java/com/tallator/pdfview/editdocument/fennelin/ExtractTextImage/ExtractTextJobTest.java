/*
 * Extracts the text of a two-page PDF by calling the activity's save method directly with a file
 * name. It checks the text file written under external storage and that the extract button is
 * turned off afterwards.
 */
package com.tallator.pdfview.editdocument.fennelin.ExtractTextImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static testsupport.TestSupport.makePdf;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ExtractTextJobTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void extractWritesEveryPagesTextToTheNamedFile() throws Exception {
        String in = makePdf(folder, "notes.pdf", 2);
        ExtractText activity = Robolectric.buildActivity(ExtractText.class).setup().get();
        // Set directly instead of going through a picker; saveTextToFile reads this path.
        activity.pdfPath = in;

        activity.saveTextToFile("mynotes");

        // The name passed in gets ".txt" and a fixed folder: "mynotes" gives mynotes.txt.
        File out = new File(Environment.getExternalStorageDirectory(), "PDFill Toolkit for PDF Reader/ExtractText/mynotes.txt");
        // Each page's text is followed by a newline, in page order. makePdf put "page N" on page
        // N.
        assertEquals("page 1\npage 2\n", new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
        // The extract button stays off after a save.
        assertFalse(activity.btnExtractTxt.isEnabled());
    }
}
