/*
 * Tests PDF to JPEG conversion and its result screens. FileConvert is started on a PDF given as a
 * file URI or as a document picker content URI. Once it finishes itself, it must return RESULT_OK
 * with the page count in listSize and have written one JPEG per page into a folder named after the
 * PDF. The last test seeds two folders of images and opens them through the PDFtoJPG screen, the
 * folder sheet, the image list and the full-screen pager. It then checks that deleting an image,
 * and then both folders, updates each list.
 */
package com.tallator.pdfview.editdocument.fennelin.PdfToJpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.tallator.pdfview.editdocument.fennelin.R;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import testsupport.FromMain;

@RunWith(RobolectricTestRunner.class)
public class FileConvertJobTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void convertRendersEveryPageAsAJpegInAFolderNamedAfterThePdf() throws Exception {
        String in = makePdf(folder, "slides.pdf", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileConvert.class).setData(Uri.fromFile(new File(in)));
        FileConvert activity = Robolectric.buildActivity(FileConvert.class, intent).setup().get();

        // Conversion runs in the background, and the activity finishes itself when done, so
        // finishing serves as the completion signal.
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("listSize", -1));
        // The folder is the PDF's name without its extension, and pages are numbered from 1, so
        // page 2 of slides.pdf becomes slides/slides_2.JPEG.
        File dir = new File(Environment.getExternalStorageDirectory(), "PDFill Toolkit for PDF Reader/PDFtoJPG/slides");
        Bitmap page = BitmapFactory.decodeFile(new File(dir, "slides_2.JPEG").getAbsolutePath());
        // Only the width is fixed at 1080; the height must come out larger, as it does for a
        // taller-than-wide page.
        assertEquals(1080, page.getWidth());
        assertTrue(page.getHeight() > 1080);
        // The media scanner is told of each image written.
        Uri image = Uri.fromFile(new File(dir, "slides_2.JPEG"));
        // The sent broadcasts are searched for a scan request whose data is exactly this image's
        // file URI.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(sent -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction()) && image.equals(sent.getData())));
    }

    /** A PDF chosen in the system's document picker comes as a content URI: the bytes read from it are converted. */
    @Test
    public void aPdfFromTheDocumentPickerIsConvertedFromItsBytes() throws Exception {
        String in = makePdf(folder, "notes.pdf", 2);
        // This URI has no file path to open. The shadow resolver serves the generated PDF's bytes
        // for it, so conversion must read through the content resolver.
        Uri picked = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2Fnotes.pdf");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new FileInputStream(in));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileConvert.class).setDataAndType(picked, "application/pdf");
        FileConvert activity = Robolectric.buildActivity(FileConvert.class, intent).setup().get();

        waitFor(activity::isFinishing);

        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("listSize", -1));
        File dir = new File(Environment.getExternalStorageDirectory(), "PDFill Toolkit for PDF Reader/PDFtoJPG/notes");
        assertTrue(new File(dir, "notes_2.JPEG").exists());
    }

    /** A PDF whose name has no extension is converted into a folder named after the whole name. */
    @Test
    public void aPdfNamedWithoutADotIsConvertedIntoAFolderOfItsWholeName() throws Exception {
        // Named scan with no dot, so stripping an extension must keep the whole name.
        String in = makePdf(folder, "scan", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileConvert.class).setData(Uri.fromFile(new File(in)));
        FileConvert activity = Robolectric.buildActivity(FileConvert.class, intent).setup().get();

        waitFor(activity::isFinishing);

        // One page gives listSize 1 and a single scan_1.JPEG in a folder called scan.
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("listSize", -1));
        File dir = new File(Environment.getExternalStorageDirectory(), "PDFill Toolkit for PDF Reader/PDFtoJPG/scan");
        assertTrue(new File(dir, "scan_1.JPEG").exists());
    }

    /** The converted images: a folder opened from its sheet, an image drawn full screen and deleted, then two folders deleted in a row. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imagesAndFoldersAreDeletedOneAfterAnother() throws Exception {
        // Two folders of two JPEGs each are written directly with the converter's naming, so this
        // test does not depend on running a conversion.
        File base = new File(Environment.getExternalStorageDirectory(), "PDFill Toolkit for PDF Reader/PDFtoJPG");
        for (String name : new String[]{"one", "two"}) {
            new File(base, name).mkdirs();
            for (int page = 1; page <= 2; page++) {
                try (FileOutputStream out = new FileOutputStream(new File(base, name + "/" + name + "_" + page + ".JPEG"))) {
                    Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
        }
        // The screen is reached from the tile on Main's popular tab, the same way a user gets
        // there.
        PDFtoJPG screen = FromMain.tapTile(R.id.nav_popular, R.id.cardPdftoJpg, PDFtoJPG.class);
        // The folder at index 0 is chosen through the listener directly; the sheet it opens offers
        // open and delete.
        screen.folderClickListener.onItemSelected(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_open).performClick();
        ShowConvertImage images = Robolectric.buildActivity(ShowConvertImage.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        images.itemListener.onItemSelected(0);
        FullScreenImage full = Robolectric.buildActivity(FullScreenImage.class, shadowOf(images).getNextStartedActivity()).setup().get();
        // The image view of the first pager page, which loads its image in the background.
        SubsamplingScaleImageView shown = full.pager.getChildAt(0).findViewById(R.id.imgDisplay);
        Canvas canvas = new Canvas(Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888));
        // Drawing on each poll gives the view the draw pass it needs to start and finish loading
        // its image, so isReady can turn true.
        waitFor(() -> {
            shown.draw(canvas);
            return shown.isReady();
        });
        assertTrue(shown.isReady());
        full.deleteImageView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // allImages is a static list shared by the image screens, so deleting from full screen
        // shrinks it from 2 to 1 and leaves one page in the pager.
        assertEquals(1, ShowConvertImage.allImages.size());
        assertEquals(1, full.pager.getChildCount());

        // After each delete the remaining folder moves to index 0, so deleting index 0 twice
        // removes both folders and empties the adapter.
        for (int i = 0; i < 2; i++) {
            screen.folderClickListener.onItemSelected(0);
            ShadowDialog.getLatestDialog().findViewById(R.id.rl_delete).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, screen.directoryAdapter.getItemCount());
    }
}
