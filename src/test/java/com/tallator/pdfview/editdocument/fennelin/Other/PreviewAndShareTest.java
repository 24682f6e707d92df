/*
 * Checks two screens that hand files to other activities. The preview screen shown after a file is
 * generated forwards its path to the viewer and returns to Main. The Settings share row writes a
 * banner image and shares it through the app's FileProvider. FileProvider keeps its path roots per
 * authority, so they are forgotten before each test and resolved again for this run's storage
 * directories.
 */
package com.tallator.pdfview.editdocument.fennelin.Other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.tallator.pdfview.editdocument.fennelin.PDFView.PDFViewerActivity;
import com.tallator.pdfview.editdocument.fennelin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import testsupport.TestSupport;

/** The result screen for generated files; the Settings share row. */
@RunWith(RobolectricTestRunner.class)
public class PreviewAndShareTest {

    @Before
    public void forgetFileProviderRoots() throws Exception {
        TestSupport.forgetFileProviderRoots();
    }

    @Test
    public void resultScreenOpensTheFileInTheViewerAndHomeGoesToMain() {
        // No file is created at this path; the screen only shows the path and passes it on.
        Intent start = new Intent().putExtra("ViewPath", "/sdcard/PDF Tools/Merge/merged.pdf");
        PreviewFileActivity preview = Robolectric.buildActivity(PreviewFileActivity.class, start).setup().get();
        assertEquals("/sdcard/PDF Tools/Merge/merged.pdf", preview.pathText.getText().toString());

        preview.findViewById(R.id.btnViewFile).performClick();
        Intent viewer = shadowOf(preview).getNextStartedActivity();
        assertEquals(PDFViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("/sdcard/PDF Tools/Merge/merged.pdf", viewer.getStringExtra("PDFLOCATION"));

        preview.findViewById(R.id.btnHome).performClick();
        Intent home = shadowOf(preview).getNextStartedActivity();
        assertEquals(Main.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP brings an existing Main back to the top instead of starting a second copy, and
        // the preview finishes itself as well.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void shareRowSharesTheBannerThroughTheFileProvider() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.findViewById(R.id.rlShare).performClick();
        // Writing the banner and starting the share may be posted to the main looper, so it is
        // idled before either is checked.
        shadowOf(Looper.getMainLooper()).idle();

        File banner = new File(Environment.getExternalStorageDirectory(), "temporary_file.jpg");
        assertTrue(banner.length() > 0);
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the package name followed by .provider, so the receiving app gets a
        // content URI instead of a raw file path.
        assertEquals("com.tallator.pdfview.editdocument.fennelin.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/temporary_file.jpg"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + settings.getPackageName()));
    }
}
