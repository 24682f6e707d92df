package app.pdfconvert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tallator.pdfview.editdocument.fennelin.Other.PreviewFileActivity;
import com.tallator.pdfview.editdocument.fennelin.PDFView.PDFViewerActivity;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.FilePick;
import com.tallator.pdfview.editdocument.fennelin.R;

import org.robolectric.shadows.ShadowDialog;

import dialogs.DialogAction;
import dialogs.PasswordDialog;

import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.makePdf;

import android.os.Looper;

import com.lowagie.text.pdf.PdfReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The file picker's sheet rows: view and hand back (J42), rotate (J30). */
@RunWith(RobolectricTestRunner.class)
public class RotatePdfJobTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void rotateRowAddsTheChosenAngleToEveryPageAndOpensTheCopy() throws Exception {
        String in = makePdf(folder, "scan.pdf", 2);
        FilePick activity = Robolectric.buildActivity(FilePick.class).setup().get();
        new FilePickActionListener(activity, in, new BottomSheetDialog(activity), 2).onClick(null);
        PasswordDialog dialog = (PasswordDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.builder.customView.findViewById(R.id.rotate_270)).setChecked(true);

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String out = new File(folder.getRoot(), "scan_rotated_270.pdf").getAbsolutePath();
        PdfReader reader = new PdfReader(out);
        assertEquals(2, reader.getNumberOfPages());
        assertEquals(270, reader.getPageRotation(1));
        assertEquals(270, reader.getPageRotation(2));
        reader.close();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewFileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(out, next.getStringExtra("ViewPath"));
    }

    @Test
    public void viewRowOpensTheViewerAndConvertRowHandsTheFileBack() throws Exception {
        String in = makePdf(folder, "scan.pdf", 1);
        FilePick activity = Robolectric.buildActivity(FilePick.class).setup().get();
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        sheet.show();
        new FilePickActionListener(activity, in, sheet, 0).onClick(null);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(in, viewer.getStringExtra("PDFLOCATION"));
        assertFalse(sheet.isShowing());

        new FilePickActionListener(activity, in, sheet, 1).onClick(null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(in, shadowOf(activity).getResultIntent().getStringExtra("ResultPickFILE"));
        assertTrue(activity.isFinishing());
    }
}
