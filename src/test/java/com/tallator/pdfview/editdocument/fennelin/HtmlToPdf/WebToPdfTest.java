/*
 * Covers both routes into printed PDFs, an HTML file picked from storage and a typed web address.
 * In each test a button click loads the page. preview then lets the main looper run the load and
 * printing, and returns the path the preview screen was opened with. text reads page 1 of that
 * file.
 */
package com.tallator.pdfview.editdocument.fennelin.HtmlToPdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.text;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.tallator.pdfview.editdocument.fennelin.Other.PreviewFileActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** HTML file to PDF and web page to PDF: the loaded page is printed into a file that opens in the preview. */
@RunWith(RobolectricTestRunner.class)
public class WebToPdfTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pickedHtmlFileIsPrintedIntoAPdf() throws Exception {
        File html = folder.newFile("report.html");
        // The body holds one heading, and page 1 of the PDF must equal that heading exactly.
        Files.write(html.toPath(), "<html><body><h1>Quarterly report #3</h1></body></html>".getBytes(StandardCharsets.UTF_8));
        HTMLPDF screen = Robolectric.buildActivity(HTMLPDF.class).setup().get();
        screen.selectBtn.performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // The select button asks for a file of type text/html.
        assertEquals("text/html", pick.getType());
        // Delivers the HTML file as the pick result, as a file Uri.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(html)));

        screen.createBtn.performClick();
        // The output path holds the folder and name prefix; the rest of the name is not checked.
        String pdf = preview(screen, "/HtmlToPDF/HTMLToPDF");
        assertEquals("Quarterly report #3", text(pdf, 1));
    }

    @Test
    public void typedWebAddressIsLoadedAndPrintedIntoAPdf() throws Exception {
        UrlToPDF screen = Robolectric.buildActivity(UrlToPDF.class).setup().get();
        screen.urlInput.setText("https://example.test/news");
        screen.webSave.performClick();
        // The WebView shadow only records the address; nothing is fetched.
        assertEquals("https://example.test/news", shadowOf(screen.webView).getLastLoadedUrl());
        String pdf = preview(screen, "/URLToPDF/URLToPDF");
        // The expected text of page 1 is the typed address.
        assertEquals("https://example.test/news", text(pdf, 1));
    }

    /** Lets the page finish loading and returns the PDF the preview screen was opened with. */
    private static String preview(Activity screen, String folderAndPrefix) {
        // Lets the page load and the printing queued on the main looper finish before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(PreviewFileActivity.class.getName(), preview.getComponent().getClassName());
        String pdf = preview.getStringExtra("ViewPath");
        // The path is the failure message, so a wrong folder shows up in the report.
        assertTrue(pdf, pdf.contains(folderAndPrefix));
        return pdf;
    }
}
