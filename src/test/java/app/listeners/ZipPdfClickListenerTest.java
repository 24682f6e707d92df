/*
 * Checks that the zip-to-PDF screen turns each image entry of a zip into one PDF page, skips
 * entries that are not images, and then opens the result in the preview screen. The test writes a
 * real zip with two PNGs and a text entry, points the activity at it, and clicks create. It then
 * reads the output back with PdfReader to check the page count and page sizes, and reads the next
 * started intent to check where the app goes.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.lowagie.text.pdf.PdfReader;
import com.tallator.pdfview.editdocument.fennelin.Other.PreviewFileActivity;
import com.tallator.pdfview.editdocument.fennelin.ZipToPdf.ZipPDF;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ZipPdfClickListenerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes one complete entry. closeEntry must run before the next putNextEntry, so callers may
     * chain calls to put freely.
     */
    private static void put(ZipOutputStream zip, String name, byte[] bytes) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(bytes);
        zip.closeEntry();
    }

    /**
     * Encodes a blank RGB image of exactly width by height pixels as PNG bytes, so each page size
     * in the PDF can be traced back to a known image.
     */
    private static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", bytes);
        return bytes.toByteArray();
    }

    @Test
    public void createMakesOnePagePerImageOfTheZipAndOpensIt() throws Exception {
        File zipFile = folder.newFile("photos.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile))) {
            put(zip, "one.png", png(200, 100));
            // The text entry sits between the two images, so the two-page assertion below shows it
            // is skipped in place rather than ending the run.
            put(zip, "readme.txt", "not an image".getBytes());
            put(zip, "two.png", png(50, 80));
        }
        ZipPDF activity = Robolectric.buildActivity(ZipPDF.class).setup().get();
        // Assigning the field skips the file picker; the click then uses this path.
        activity.selectedFilePath = zipFile.getAbsolutePath();

        activity.createPdfButton.performClick();

        // The output takes the zip's base name in a fixed folder under external storage:
        // photos.zip gives photos.pdf.
        File pdf = new File(Environment.getExternalStorageDirectory(), "PDFill Toolkit for PDF Reader/ZipToPDF/photos.pdf");
        PdfReader reader = new PdfReader(pdf.getAbsolutePath());
        assertEquals(2, reader.getNumberOfPages());
        // Page 1 comes from one.png (200 by 100) and page 2 from two.png (50 by 80), so pages
        // follow entry order and one pixel maps to one point.
        assertEquals(200f, reader.getPageSize(1).getWidth(), 0.01f);
        assertEquals(80f, reader.getPageSize(2).getHeight(), 0.01f);
        reader.close();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewFileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(pdf.getAbsolutePath(), next.getStringExtra("ViewPath"));
    }
}
