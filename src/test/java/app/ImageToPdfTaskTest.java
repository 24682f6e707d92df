package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lowagie.text.pdf.PdfReader;
import com.tallator.pdfview.editdocument.fennelin.Model.ImageToPDFOptions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import callbacks.TaskCallback;

@RunWith(RobolectricTestRunner.class)
public class ImageToPdfTaskTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String image(String name, int width, int height) throws Exception {
        File file = folder.newFile(name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getAbsolutePath();
    }

    @Test
    public void eachImageBecomesOnePageOfAnEncryptedPdf() throws Exception {
        ArrayList<String> images = new ArrayList<>();
        images.add(image("a.png", 300, 200));
        images.add(image("b.png", 100, 400));
        ImageToPDFOptions options = new ImageToPDFOptions();
        options.setImagesUri(images);
        options.setOutFileName("album");
        options.setPasswordProtected(true);
        options.setPassword("secret");
        options.setMasterPwd("master");
        final boolean[] finished = new boolean[2];
        final String[] path = new String[1];
        TaskCallback callback = new TaskCallback() {
            @Override
            public void onTaskStarted() {
            }

            @Override
            public void onTaskFinished(boolean success, String outputPath) {
                finished[0] = true;
                finished[1] = success;
                path[0] = outputPath;
            }
        };

        new ImageToPdfTask(options, folder.getRoot().getAbsolutePath() + "/out/", callback).execute().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(finished[0]);
        assertTrue(finished[1]);
        assertEquals(new File(folder.getRoot(), "out/album.pdf").getAbsolutePath(), path[0]);
        PdfReader reader = new PdfReader(path[0], "secret".getBytes());
        assertEquals(2, reader.getNumberOfPages());
        assertTrue(reader.isEncrypted());
        reader.close();
    }
}
