package app.pdfconvert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.FilePick;
import com.tallator.pdfview.editdocument.fennelin.R;

import org.robolectric.shadows.ShadowDialog;

import dialogs.DialogAction;
import dialogs.PasswordDialog;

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
public class WatermarkPdfJobTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void watermarkRowStampsTheTextOnEveryPageOfACopy() throws Exception {
        String in = makePdf(folder, "contract.pdf", 2);
        FilePick activity = Robolectric.buildActivity(FilePick.class).setup().get();
        new FilePickActionListener(activity, in, new BottomSheetDialog(activity), 3).onClick(null);
        PasswordDialog dialog = (PasswordDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.builder.customView.findViewById(R.id.watermarkText)).setText("DRAFT");

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PdfReader reader = new PdfReader(new File(folder.getRoot(), "contract_watermarked.pdf").getAbsolutePath());
        assertEquals(2, reader.getNumberOfPages());
        String page2 = new PdfTextExtractor(reader).getTextFromPage(2);
        reader.close();
        assertTrue(page2, page2.contains("page 2"));
        assertTrue(page2, page2.contains("DRAFT"));
    }
}
