package com.tallator.pdfview.editdocument.fennelin.PDFView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.makePdf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PDFViewerActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<PDFViewerActivity> open(int pages) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewerActivity.class);
        intent.putExtra("PDFLOCATION", makePdf(folder, "viewed.pdf", pages));
        return Robolectric.buildActivity(PDFViewerActivity.class, intent).setup();
    }

    @Test
    public void showsEveryPageOfThePdf() throws Exception {
        PDFViewerActivity activity = open(3).get();
        // The pages are drawn off the main thread and added one by one.
        long deadline = System.currentTimeMillis() + 30000;
        while (activity.pdfView.getPageCount() < 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, activity.pdfView.getPageCount());
        ViewGroup pages = (ViewGroup) activity.pdfView.getChildAt(0);
        for (int i = 0; i < 3; i++) {
            assertNotNull(((ImageView) pages.getChildAt(i)).getDrawable());
        }
    }

    @Test
    public void tapOnThePageTogglesFullScreen() throws Exception {
        PDFViewerActivity activity = open(1).get();
        activity.pdfView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.controlsView.getVisibility());
        activity.pdfView.performClick();
        // The bar comes back one step later; it hides again only after 10 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, activity.controlsView.getVisibility());
    }
}
