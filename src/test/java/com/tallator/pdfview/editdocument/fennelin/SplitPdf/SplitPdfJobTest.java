/*
 * Checks the Split screen end to end under Robolectric. A PDF made by makePdf in a temporary
 * folder is picked, and the screen fills the split field with every page number. Pressing Split
 * writes one PDF per entry of the field into the SplitPDF folder on external storage. Entries are
 * comma-separated single pages or from-to ranges, and each output is named after the input's base
 * name with the entry appended. The first case reaches the screen from Main's Popular tile, and
 * the others build it directly.
 */
package com.tallator.pdfview.editdocument.fennelin.SplitPdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.makePdf;

import android.os.Environment;
import android.os.Looper;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.tallator.pdfview.editdocument.fennelin.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import testsupport.FromMain;

/** Split: the picked PDF's pages are counted by the device's page renderer and listed for the split. */
@RunWith(RobolectricTestRunner.class)
public class SplitPdfJobTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void splitTilePrefillsThePickedPdfsPagesThenWritesOneFilePerPageAndPerRange() throws Exception {
        String in = makePdf(folder, "report.pdf", 5);
        // tapTile opens the screen from the Split card on Main's Popular tab, so the launch path
        // is covered too.
        SplitPDF activity = FromMain.tapTile(R.id.nav_popular, R.id.cardSplitPdf, SplitPDF.class);
        activity.chooseFileButton.performClick();
        FromMain.pick(activity, in);
        // The prefill lists each page followed by a comma, the last one included, so five pages
        // give "1,2,3,4,5,".
        assertEquals("1,2,3,4,5,", activity.splitConfigInput.getText().toString());
        assertEquals(in, activity.chooseFileButton.getText().toString());

        // Spaces after commas are accepted: "2, 1-3" yields report_2.pdf holding page 2 and
        // report_1-3.pdf holding pages 1 to 3.
        activity.splitConfigInput.setText("2, 1-3");
        activity.splitButton.performClick();
        // The split has finished once the main looper is idle, and the files are read back after
        // that.
        shadowOf(Looper.getMainLooper()).idle();

        File dir = new File(Environment.getExternalStorageDirectory(), "PDFill Toolkit for PDF Reader/SplitPDF");
        PdfReader single = new PdfReader(new File(dir, "report_2.pdf").getAbsolutePath());
        assertEquals(1, single.getNumberOfPages());
        // The text "page 2" shows the right page was copied, not just the right number of pages.
        assertEquals("page 2", new PdfTextExtractor(single).getTextFromPage(1).trim());
        single.close();
        PdfReader range = new PdfReader(new File(dir, "report_1-3.pdf").getAbsolutePath());
        assertEquals(3, range.getNumberOfPages());
        assertEquals("page 3", new PdfTextExtractor(range).getTextFromPage(3).trim());
        range.close();
        // The list shows the two files just written.
        assertEquals(2, activity.splitFilesList.getAdapter().getItemCount());
    }

    @Test
    public void aPdfWithAnUpperCaseExtensionIsSplitIntoOneFilePerRange() throws Exception {
        // The upper-case .PDF is dropped from the base name and each output gets a lower-case
        // .pdf, giving SCAN_1.pdf and SCAN_2-3.pdf.
        String in = makePdf(folder, "SCAN.PDF", 3);
        SplitPDF activity = Robolectric.buildActivity(SplitPDF.class).setup().get();
        activity.chooseFileButton.performClick();
        FromMain.pick(activity, in);

        activity.splitConfigInput.setText("1, 2-3");
        activity.splitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        File dir = new File(Environment.getExternalStorageDirectory(), "PDFill Toolkit for PDF Reader/SplitPDF");
        PdfReader single = new PdfReader(new File(dir, "SCAN_1.pdf").getAbsolutePath());
        assertEquals(1, single.getNumberOfPages());
        single.close();
        PdfReader range = new PdfReader(new File(dir, "SCAN_2-3.pdf").getAbsolutePath());
        assertEquals(2, range.getNumberOfPages());
        range.close();
    }

    @Test
    public void rangesPastTheEndOrCoveringTheWholeFileWriteNothing() throws Exception {
        String in = makePdf(folder, "short.pdf", 3);
        SplitPDF activity = Robolectric.buildActivity(SplitPDF.class).setup().get();
        File dir = new File(Environment.getExternalStorageDirectory(), "PDFill Toolkit for PDF Reader/SplitPDF");
        activity.chooseFileButton.performClick();
        FromMain.pick(activity, in);
        assertEquals("1,2,3,", activity.splitConfigInput.getText().toString());

        // 2-4 runs past page 3 and 1-3 covers the whole file. Neither may write a file, and both
        // are pressed before the looper idles.
        activity.splitConfigInput.setText("2-4");
        activity.splitButton.performClick();
        activity.splitConfigInput.setText("1-3");
        activity.splitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new File(dir, "short_2-4.pdf").exists());
        assertFalse(new File(dir, "short_1-3.pdf").exists());
        // The selected file stays the same after both splits are refused.
        assertEquals(in, activity.selectedFilePath);
    }
}
