package com.tallator.pdfview.editdocument.fennelin.PdfToJpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.makePdf;
import static testsupport.TestSupport.waitFor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileConvertJobTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void convertRendersEveryPageAsAJpegInAFolderNamedAfterThePdf() throws Exception {
        String in = makePdf(folder, "slides.pdf", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileConvert.class).setData(Uri.fromFile(new File(in)));
        FileConvert activity = Robolectric.buildActivity(FileConvert.class, intent).setup().get();

        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("listSize", -1));
        File dir = new File(Environment.getExternalStorageDirectory(), "PDFill Toolkit for PDF Reader/PDFtoJPG/slides");
        Bitmap page = BitmapFactory.decodeFile(new File(dir, "slides_2.JPEG").getAbsolutePath());
        assertEquals(1080, page.getWidth());
        assertTrue(page.getHeight() > 1080);
    }
}
