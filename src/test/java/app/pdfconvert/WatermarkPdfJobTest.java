/*
 * Stamps a text watermark on a PDF through the Watermark tile and checks the stamped copy.
 * stampDraft holds the whole UI path: it places the file, taps the tile and the row, fills the
 * dialog and confirms. The tests then only read PDFs, so both share one flow and differ in file
 * name and page count.
 */
package app.pdfconvert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.makePdf;

import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.FilePick;
import com.tallator.pdfview.editdocument.fennelin.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import app.AppPrefs;
import dialogs.DialogAction;
import dialogs.AppDialog;
import testsupport.FromMain;

/** Watermark from its tile: the picker lists the PDFs under external storage; a row stamps a copy. */
@RunWith(RobolectricTestRunner.class)
public class WatermarkPdfJobTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void watermarkRowStampsTheTextOnEveryPageOfACopy() throws Exception {
        // The stamped copy goes beside the input as base name + "_watermarked.pdf": contract.pdf
        // gives contract_watermarked.pdf.
        File in = stampDraft("contract.pdf", 2);

        PdfReader reader = new PdfReader(new File(in.getParentFile(), "contract_watermarked.pdf").getAbsolutePath());
        assertEquals(2, reader.getNumberOfPages());
        // Page 2 is read to show the stamp reaches past the first page. Its "page 2" text must
        // also survive under the stamp.
        String page2 = new PdfTextExtractor(reader).getTextFromPage(2);
        reader.close();
        // The extracted text is the assertion message, so a failure shows what the page held.
        assertTrue(page2, page2.contains("page 2"));
        assertTrue(page2, page2.contains("DRAFT"));
    }

    @Test
    public void aPdfNamedInUpperCaseIsStampedIntoACopyAndKept() throws Exception {
        // The upper-case extension is dropped and the suffix added in lower case: LEASE.PDF gives
        // LEASE_watermarked.pdf.
        File in = stampDraft("LEASE.PDF", 1);

        PdfReader copy = new PdfReader(new File(in.getParentFile(), "LEASE_watermarked.pdf").getAbsolutePath());
        assertTrue(new PdfTextExtractor(copy).getTextFromPage(1).contains("DRAFT"));
        copy.close();
        // The original is reread to show stamping wrote only the copy.
        PdfReader original = new PdfReader(in.getAbsolutePath());
        assertFalse(new PdfTextExtractor(original).getTextFromPage(1).contains("DRAFT"));
        original.close();
    }

    // Puts a PDF of that many pages in external storage, picks it from the Watermark tile and stamps "DRAFT".
    private File stampDraft(String name, int pages) throws Exception {
        File in = new File(Environment.getExternalStorageDirectory(), name);
        Files.move(Path.of(makePdf(folder, name, pages)), in.toPath());
        // commit() writes at once, so the value is stored before the tile is tapped.
        AppPrefs.getPrefs().edit().putString("watermark_one_day", "true").commit();
        FilePick picker = FromMain.tapTile(R.id.nav_convert, R.id.cardWaterMark, FilePick.class);
        FromMain.tapRow(picker, name);
        ShadowDialog.getLatestDialog().findViewById(R.id.rlWaterMark).performClick();
        AppDialog dialog = (AppDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.builder.customView.findViewById(R.id.watermarkText)).setText("DRAFT");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Lets the work queued by the positive click finish, so the copy exists when the callers
        // open it.
        shadowOf(Looper.getMainLooper()).idle();
        return in;
    }
}
