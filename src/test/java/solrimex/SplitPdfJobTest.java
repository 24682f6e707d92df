package solrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;

import com.tallator.pdfview.editdocument.fennelin.SplitPdf.SplitPDF;

import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.makePdf;

import android.os.Looper;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SplitPdfJobTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void splitWritesOneFilePerPageAndPerRange() throws Exception {
        String in = makePdf(folder, "report.pdf", 4);
        SplitPDF activity = Robolectric.buildActivity(SplitPDF.class).setup().get();
        activity.selectedFilePath = in;
        activity.splitConfigInput.setText("2, 1-3");

        activity.splitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        File dir = new File(Environment.getExternalStorageDirectory(), "PDFill Toolkit for PDF Reader/SplitPDF");
        PdfReader single = new PdfReader(new File(dir, "report_2.pdf").getAbsolutePath());
        assertEquals(1, single.getNumberOfPages());
        assertEquals("page 2", new PdfTextExtractor(single).getTextFromPage(1).trim());
        single.close();
        PdfReader range = new PdfReader(new File(dir, "report_1-3.pdf").getAbsolutePath());
        assertEquals(3, range.getNumberOfPages());
        assertEquals("page 3", new PdfTextExtractor(range).getTextFromPage(3).trim());
        range.close();
        assertEquals(2, activity.splitFilesList.getAdapter().getItemCount());
    }

    @Test
    public void rangesPastTheEndOrCoveringTheWholeFileWriteNothing() throws Exception {
        String in = makePdf(folder, "short.pdf", 3);
        SplitPDF activity = Robolectric.buildActivity(SplitPDF.class).setup().get();
        File dir = new File(Environment.getExternalStorageDirectory(), "PDFill Toolkit for PDF Reader/SplitPDF");

        activity.selectedFilePath = in;
        activity.splitConfigInput.setText("2-4");
        activity.splitButton.performClick();
        activity.splitConfigInput.setText("1-3");
        activity.splitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new File(dir, "short_2-4.pdf").exists());
        assertFalse(new File(dir, "short_1-3.pdf").exists());
        assertEquals(in, activity.selectedFilePath);
    }
}
