package com.tallator.pdfview.editdocument.fennelin.SignPdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.tallator.pdfview.editdocument.fennelin.R;

import dialogs.DialogAction;
import dialogs.PasswordDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/** Draw a signature (J39). */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

    // FileProvider keeps the roots it read in a static cache, but each Robolectric test has new folders.
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    // Draws a stroke on CreateSign's canvas and presses Save; returns CreateSign's result.
    private static ShadowActivity drawAndSave(Intent start) {
        CreateSign createSign = Robolectric.buildActivity(CreateSign.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        createSign.drawView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        createSign.drawView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        createSign.drawView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 40, 0));
        createSign.findViewById(R.id.savesign).performClick();
        assertTrue(createSign.isFinishing());
        return shadowOf(createSign);
    }

    @Test
    public void drawnSignatureIsSavedAndReturnedAsAProviderUri() {
        ShadowActivity result = drawAndSave(new Intent());

        assertEquals(Activity.RESULT_OK, result.getResultCode());
        Uri uri = Uri.parse(result.getResultIntent().getStringExtra("file"));
        assertEquals("com.tallator.pdfview.editdocument.fennelin.provider", uri.getAuthority());
        File png = new File(org.robolectric.RuntimeEnvironment.getApplication()
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES), "QuiksignSignCreate.png");
        assertTrue(png.length() > 0);
    }
}
