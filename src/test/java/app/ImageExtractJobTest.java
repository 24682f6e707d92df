/*
 * Builds a two-page PDF in a temporary folder, one generated PNG per page, and runs
 * ImageExtractTask on it with a Robolectric-built ExtractImage activity. It then checks the JPEG
 * files written under external storage. The task is started and then waited on with get(), so the
 * checks only run after extraction has finished.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.os.Environment;

import com.lowagie.text.Image;
import com.tallator.pdfview.editdocument.fennelin.ExtractTextImage.ExtractImage;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageExtractJobTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Encodes a blank RGB BufferedImage of the given size as PNG bytes in memory and wraps them as
     * a PDF image, so no image file is needed on disk.
     */
    private static Image png(int width, int height) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", bytes);
        return Image.getInstance(bytes.toByteArray());
    }

    @Test
    public void extractSavesEveryImageOfEveryPageAsAJpeg() throws Exception {
        File pdf = folder.newFile("album.pdf");
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(pdf));
        document.open();
        document.add(png(40, 30));
        document.newPage();
        document.add(png(20, 50));
        document.close();
        ExtractImage activity = Robolectric.buildActivity(ExtractImage.class).setup().get();

        // get() blocks until the task finishes, so the listing below sees every file it wrote.
        new ImageExtractTask(activity, pdf.getAbsolutePath(), 65, activity).execute().get();
        File dir = new File(Environment.getExternalStorageDirectory(), "PDFill Toolkit for PDF Reader/ExtractImage");

        // Two pages give two files, each named after the PDF with a 1-based page suffix; page 2
        // held the 20x50 image, so its decoded height is 50.
        assertEquals(2, dir.list().length);
        assertTrue(new File(dir, "album_1.jpg").exists());
        assertEquals(50, BitmapFactory.decodeFile(new File(dir, "album_2.jpg").getAbsolutePath()).getHeight());
    }
}
