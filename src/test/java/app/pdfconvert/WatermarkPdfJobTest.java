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
public class WatermarkPdfJobTest {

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
    public void watermarkRowStampsTheTextOnEveryPageOfACopy() throws Exception {
        String in = makePdf("contract.pdf", 2);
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
