/*
 * Runs the signature screens under Robolectric. CreateSign turns touch strokes into a PNG returned
 * as a FileProvider URI. SignPDF and SignPDF2 take a PDF or an image by provider URI, receive that
 * signature through onActivityResult, place dragged labels and save a one-page PDF. Input files
 * are written into the app's external files directory and handed over through providerUri. Saving
 * goes through a file-name dialog and an overwrite warning, and the result is then read back with
 * OpenPDF and, for images, PDFBox. The layout-dependent cases use native graphics so views get
 * real sizes.
 */
package com.tallator.pdfview.editdocument.fennelin.SignPdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.findEditText;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import dialogs.DialogAction;
import dialogs.AppDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import testsupport.TestSupport;

/** Draw a signature, sign a PDF, sign an image. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Resets FileProvider's remembered roots before each case, so providerUri maps files in
        // the directories of the current run.
        TestSupport.forgetFileProviderRoots();
    }

    // Draws a stroke on CreateSign's canvas and presses Save; returns CreateSign's result.
    private static ShadowActivity drawAndSave(Intent start) {
        CreateSign createSign = Robolectric.buildActivity(CreateSign.class, start).setup().get();
        // Idling lets work posted during setup run before the touches arrive.
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // A down, move and up sequence from (10,10) to (60,40) over 20 ms draws one line on the
        // canvas before Save.
        createSign.drawView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        createSign.drawView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        createSign.drawView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 40, 0));
        createSign.findViewById(R.id.savesign).performClick();
        // Save finishes the activity, which is what lets its result code and intent be read from
        // the shadow.
        assertTrue(createSign.isFinishing());
        return shadowOf(createSign);
    }

    @Test
    public void drawnSignatureIsSavedAndReturnedAsAProviderUri() {
        ShadowActivity result = drawAndSave(new Intent());

        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // The result carries the signature as a URI string under "file", and its authority shows
        // it comes from the app's FileProvider.
        Uri uri = Uri.parse(result.getResultIntent().getStringExtra("file"));
        assertEquals("com.tallator.pdfview.editdocument.fennelin.provider", uri.getAuthority());
        // The PNG itself is written as QuiksignSignCreate.png in the Pictures folder of the
        // external files directory and must not be empty.
        File png = new File(RuntimeEnvironment.getApplication()
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES), "QuiksignSignCreate.png");
        assertTrue(png.length() > 0);
    }

    /** Clear wipes the drawing off the screen at once: the drawing view is redrawn. */
    @Test
    public void clearRedrawsTheDrawing() {
        CreateSign createSign = Robolectric.buildActivity(CreateSign.class).setup().get();
        // Invalidations left over from setup are cleared, so only the Clear click is counted.
        shadowOf(createSign.drawView).clearWasInvalidated();
        createSign.findViewById(R.id.clean).performClick();
        assertTrue(shadowOf(createSign.drawView).wasInvalidated());
    }

    /** A typed label dragged over the page lands centred on the drop point, on both sign screens. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void droppedTextLabelIsCentredOnTheDropPoint() throws Exception {
        // Both screens are checked with the same helper: SignPDF with a PDF, and SignPDF2 with a
        // small 60 by 40 PNG.
        File pdf = formPdf();
        assertLabelDroppedCentred(Robolectric.buildActivity(SignPDF.class, new Intent().putExtra("file", providerUri(pdf))).setup().get());
        File image = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "scan.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertLabelDroppedCentred(Robolectric.buildActivity(SignPDF2.class, new Intent().putExtra("file", providerUri(image))).setup().get());
    }

    // A one-page PDF reading "Sign here" in the app's external files.
    private static File formPdf() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "form.pdf");
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(pdf));
        document.open();
        document.add(new Paragraph("Sign here"));
        document.close();
        return pdf;
    }

    // Types a label through Insert Text, touches it and drops it at (150, 120) on the page.
    private static void assertLabelDroppedCentred(Activity screen) {
        // The text typed into the dialog is expected to show up in the textpdf view once the
        // looper has idled.
        screen.findViewById(R.id.inserttext).performClick();
        Dialog text = ShadowDialog.getLatestDialog();
        ((EditText) text.findViewById(R.id.text)).setText("Signed by J. Smith");
        text.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View label = screen.findViewById(R.id.textpdf);
        // A one-line label is wider than it is tall, which also shows it was laid out with a real
        // size.
        assertTrue(label.getWidth() > label.getHeight());
        long t = SystemClock.uptimeMillis();
        // The touch at (1,1) on the label comes before the drag. The drag events are then sent
        // straight to the page, with the label as local state.
        label.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        View page = screen.findViewById(R.id.layout);
        page.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).setLocalState(label).build());
        page.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setX(150).setY(120).setLocalState(label).build());
        // For example, a 200 by 50 label dropped at (150,120) must sit at x = 150 - 100 = 50 and y
        // = 120 - 25 = 95, with the halves taken by integer division.
        assertEquals(150 - label.getWidth() / 2, (int) label.getX());
        assertEquals(120 - label.getHeight() / 2, (int) label.getY());
    }

    /** Sign a PDF: a drawn signature is placed on the page and the result saved under the name typed. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void signedPdfPageIsSavedAsAPdfUnderTheNameTyped() throws Exception {
        File pdf = formPdf();
        SignPDF sign = Robolectric.buildActivity(SignPDF.class, new Intent().putExtra("file", providerUri(pdf))).setup().get();
        // Request code 3 carries the drawn signature. The result intent from drawAndSave is passed
        // in directly instead of launching CreateSign from this screen.
        sign.onActivityResult(3, Activity.RESULT_OK, drawAndSave(new Intent()).getResultIntent());
        assertNotNull(sign.signImageView.getDrawable());

        // The saved page must be exactly as wide as the drag layout the signature was placed on.
        assertSavedAsOnePage(sign, sign.dragLayout.getWidth());
    }

    /**
     * Sign an image: a drawn signature is placed on the image and the result saved under the
     * name typed; the image fills the page, on white.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void signedImageIsSavedAsAPdfUnderTheNameTyped() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "scan.png");
        // A uniformly green 600 by 400 picture makes any of its pixels easy to tell from the white
        // page.
        Bitmap green = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(image)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SignPDF2 sign = Robolectric.buildActivity(SignPDF2.class, new Intent().putExtra("file", providerUri(image))).setup().get();
        sign.onActivityResult(3, Activity.RESULT_OK, drawAndSave(new Intent()).getResultIntent());
        assertNotNull(sign.signImageView.getDrawable());

        File pdf = assertSavedAsOnePage(sign, sign.dragLayout.getWidth());
        try (PDDocument document = PDDocument.load(pdf)) {
            PDResources resources = document.getPage(0).getResources();
            // The page is read back through its first image XObject, which is decoded to a Bitmap
            // for sampling.
            Bitmap page = ((PDImageXObject) resources.getXObject(resources.getXObjectNames().iterator().next())).getImage();
            // The centre must be the picture's green, and the bottom-right pixel the white page.
            assertEquals(Color.GREEN, page.getPixel(page.getWidth() / 2, page.getHeight() / 2));
            assertEquals(Color.WHITE, page.getPixel(page.getWidth() - 1, page.getHeight() - 1));
        }
    }

    private static String providerUri(File file) {
        // The authority must match the provider declared for the app, the same one
        // drawnSignatureIsSavedAndReturnedAsAProviderUri checks on the signature URI.
        return FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.tallator.pdfview.editdocument.fennelin.provider", file).toString();
    }

    /** Presses Save, types "signed", confirms the overwrite warning and reads the PDF written; returns its file. */
    private static File assertSavedAsOnePage(Activity screen, int width) throws Exception {
        screen.findViewById(R.id.imgSave).performClick();
        AppDialog name = (AppDialog) ShadowDialog.getLatestDialog();
        // findEditText locates the name field inside the dialog's view tree; the screen adds the
        // .pdf extension itself.
        findEditText(name.getWindow().getDecorView()).setText("signed");
        name.getActionButton(DialogAction.POSITIVE).performClick();
        ((AppDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // The file lands in the Downloads folder of the activity's external files directory.
        File saved = new File(screen.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "signed.pdf");
        PdfReader pdf = new PdfReader(saved.getPath());
        assertEquals(1, pdf.getNumberOfPages());
        // Page widths are floats in PDF points, and the int cast compares them with the layout's
        // width in pixels.
        assertEquals(width, (int) pdf.getPageSize(1).getWidth());
        pdf.close();
        return saved;
    }
}
