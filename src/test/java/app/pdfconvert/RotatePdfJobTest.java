/*
 * Drives the Rotate tool the way a user reaches it, from the Tools tab of the main screen. Files
 * are laid out under external storage, and the picker's list is read back through FromMain. A
 * row's sheet is then used to rotate a copy, to open the viewer, or to hand the file back as the
 * picker's result. Each sheet and options dialog is reached through ShadowDialog.getLatestDialog,
 * so every click must open the dialog the next step reads.
 */
package app.pdfconvert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.makePdf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.RadioButton;

import com.lowagie.text.pdf.PdfReader;
import com.tallator.pdfview.editdocument.fennelin.Other.PreviewFileActivity;
import com.tallator.pdfview.editdocument.fennelin.PDFView.PDFViewerActivity;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.FilePick;
import com.tallator.pdfview.editdocument.fennelin.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import dialogs.DialogAction;
import dialogs.AppDialog;
import testsupport.FromMain;

/** The file picker opened from the Rotate tile: the PDFs under external storage (media store), the row's sheet, rotate. */
@RunWith(RobolectricTestRunner.class)
public class RotatePdfJobTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** scan.pdf (2 pages, newest) and Docs/old.PDF under external storage, and a text file; a PDF elsewhere. */
    private static File storeFiles(TemporaryFolder folder) throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File old = new File(root, "Docs/old.PDF");
        old.getParentFile().mkdirs();
        Files.move(Path.of(makePdf(folder, "old.pdf", 1)), old.toPath());
        // Backdates old.PDF by one day (86,400,000 ms) so that newest-first order is fixed no
        // matter how fast the files are written.
        old.setLastModified(System.currentTimeMillis() - 86_400_000);
        new FileOutputStream(new File(root, "notes.txt")).close();
        File scan = new File(root, "scan.pdf");
        Files.move(Path.of(makePdf(folder, "scan.pdf", 2)), scan.toPath());
        makePdf(folder, "elsewhere.pdf", 1);
        return scan;
    }

    @Test
    public void rotateTileListsThePdfsNewestFirstAndARowRotatesEveryPageOfACopy() throws Exception {
        File scan = storeFiles(folder);
        FilePick picker = FromMain.tapTile(R.id.nav_tools, R.id.cardRotatePdf, FilePick.class);
        // scan.pdf (just written) comes before old.PDF (a day old). Neither notes.txt nor the PDF
        // outside external storage appears.
        assertEquals(List.of("scan.pdf", "old.PDF"), FromMain.listed(picker));

        FromMain.tapRow(picker, "scan.pdf");
        // rlRotate in the row's sheet opens a second dialog, the rotation options, which then
        // becomes the latest dialog read on the next line.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlRotate).performClick();
        AppDialog dialog = (AppDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.builder.customView.findViewById(R.id.rotate_270)).setChecked(true);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Runs what the positive click left queued on the main looper, so the output file exists
        // before it is opened.
        shadowOf(Looper.getMainLooper()).idle();

        // The rotated copy is written beside the input as base name + "_rotated_" + angle, so
        // scan.pdf at 270 gives scan_rotated_270.pdf.
        String out = new File(scan.getParentFile(), "scan_rotated_270.pdf").getAbsolutePath();
        PdfReader reader = new PdfReader(out);
        assertEquals(2, reader.getNumberOfPages());
        assertEquals(270, reader.getPageRotation(1));
        // Both pages are checked, to show every page of the copy is rotated and not only the
        // first.
        assertEquals(270, reader.getPageRotation(2));
        reader.close();
        // After writing, the picker opens the preview with the copy's path under "ViewPath".
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(PreviewFileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(out, next.getStringExtra("ViewPath"));
    }

    @Test
    public void aRowsSheetOpensTheViewerOrHandsTheFileBack() throws Exception {
        String in = storeFiles(folder).getAbsolutePath();
        FilePick picker = FromMain.tapTile(R.id.nav_tools, R.id.cardRotatePdf, FilePick.class);
        FromMain.tapRow(picker, "scan.pdf");
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.rlView).performClick();
        Intent viewer = shadowOf(picker).getNextStartedActivity();
        assertEquals(PDFViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(in, viewer.getStringExtra("PDFLOCATION"));
        // Opening the viewer also closes the sheet.
        assertFalse(sheet.isShowing());

        // A second tap opens a fresh sheet, since the first was dismissed.
        FromMain.tapRow(picker, "scan.pdf");
        ShadowDialog.getLatestDialog().findViewById(R.id.rlConvert).performClick();
        // rlConvert returns the picked path under "ResultPickFILE" with RESULT_OK and finishes the
        // picker.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(in, shadowOf(picker).getResultIntent().getStringExtra("ResultPickFILE"));
        assertTrue(picker.isFinishing());
    }
}
