/*
 * Drives the image-to-PDF screen end to end the way a user would: two images come back from a
 * faked picker, a password is set from the options, and then the output is named. Robolectric's
 * shadow feeds the picker result back, and ShadowDialog returns each dialog just shown, so the
 * steps must follow the order the screen shows them in. The screen starting another activity is
 * taken as the sign that the PDF has been written, and the file is then opened with the password.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.findEditText;
import static testsupport.TestSupport.waitFor;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.lowagie.text.pdf.PdfReader;
import com.tallator.pdfview.editdocument.fennelin.JpgToPdf.JPGToPDF;
import com.tallator.pdfview.editdocument.fennelin.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageToPdfTaskTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes a blank PNG of the given size into the temporary folder and returns a file URI for
     * it, the form a picker reply carries.
     */
    private Uri image(String name, int width, int height) throws Exception {
        File file = folder.newFile(name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file);
    }

    /** Images to PDF on a fresh device: two picked images, a password, a name, one encrypted page each. */
    @Test
    public void eachImageBecomesOnePageOfAnEncryptedPdf() throws Exception {
        JPGToPDF screen = Robolectric.buildActivity(JPGToPDF.class).setup().get();
        screen.findViewById(R.id.btnChooseFile).performClick();
        // The two images arrive as ClipData items, the multi-select form of a picker result, not
        // as the intent's single data URI.
        ClipData picked = ClipData.newRawUri("images", image("a.png", 300, 200));
        picked.addItem(new ClipData.Item(image("b.png", 100, 400)));
        Intent result = new Intent();
        result.setClipData(picked);
        // Answers the picker intent that the click started with RESULT_OK, as if the user had
        // chosen both images.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, result);

        // Option 0 is expected to open the password dialog, which is fetched on the next line.
        screen.onOptionClick(0);
        AlertDialog password = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.convert_password_input)).setText("secret");
        password.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        screen.createPdfButton.performClick();
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name dialog's field is found by walking the dialog's view tree, not by an id.
        findEditText(name.getWindow().getDecorView()).setText("album");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        File out = new File(Environment.getExternalStorageDirectory(), "PDFill Toolkit for PDF Reader/ImagesToPDF/album.pdf");
        // The PDF is written off the main thread, so the test waits until the screen starts its
        // next activity before reading it.
        waitFor(() -> shadowOf(screen).getNextStartedActivity() != null);
        // The file only opens with the same password bytes, and two pages confirm one page per
        // picked image.
        PdfReader reader = new PdfReader(out.getAbsolutePath(), "secret".getBytes());
        assertEquals(2, reader.getNumberOfPages());
        assertTrue(reader.isEncrypted());
        reader.close();
    }
}
