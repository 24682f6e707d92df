/*
 * Tests the PDF viewer against a generated PDF; open writes a PDF with the given page count into a
 * temporary folder and starts the viewer on its path. One test waits for every page to be drawn
 * off the main thread. It checks that each page bitmap is mostly white with dark text near its top
 * left and saves a screenshot of the pages. The other test checks that tapping the page hides the
 * controls and that a second tap shows them again.
 */
package com.tallator.pdfview.editdocument.fennelin.PDFView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.makePdf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The viewer: its pages are drawn through the Pdfium stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PDFViewerActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<PDFViewerActivity> open(int pages) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewerActivity.class);
        // makePdf returns the file's path, which the viewer reads from the PDFLOCATION extra.
        intent.putExtra("PDFLOCATION", makePdf(folder, "viewed.pdf", pages));
        return Robolectric.buildActivity(PDFViewerActivity.class, intent).setup();
    }

    /** Each page is drawn (native graphics) white with its text dark; the pages are written to target/screens/viewer-pages.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsEveryPageOfThePdf() throws Exception {
        PDFViewerActivity activity = open(3).get();
        // The pages are drawn off the main thread and added one by one.
        long deadline = System.currentTimeMillis() + 30000;
        while (activity.pdfView.getPageCount() < 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            // Idling on each round delivers the pages that the background work has posted to the
            // main thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, activity.pdfView.getPageCount());
        // The first child of the pdf view is taken as the container that holds one ImageView per
        // page, in page order.
        ViewGroup pages = (ViewGroup) activity.pdfView.getChildAt(0);
        for (int i = 0; i < 3; i++) {
            Bitmap page = ((BitmapDrawable) ((ImageView) pages.getChildAt(i)).getDrawable()).getBitmap();
            int white = 0;
            for (int y = 0; y < page.getHeight(); y++) {
                for (int x = 0; x < page.getWidth(); x++) {
                    // Pixels are compared with Color.WHITE exactly, so anti-aliased or off-white
                    // pixels are not counted.
                    white += page.getPixel(x, y) == Color.WHITE ? 1 : 0;
                }
            }
            // More than 95% must be white; for a 1000 by 1400 page that means over 1,330,000
            // pixels. On failure, the message gives the real count.
            assertTrue(white + " white pixels", white > page.getWidth() * page.getHeight() * 0.95);
            // The page's text ("page n") stands dark at its top left.
            assertTrue(hasDark(page, page.getWidth() / 3, page.getHeight() / 8));
        }
        // The whole page container is drawn into one bitmap under native graphics, so the saved
        // PNG shows the pages as they are laid out.
        Bitmap shot = Bitmap.createBitmap(pages.getWidth(), pages.getHeight(), Bitmap.Config.ARGB_8888);
        pages.draw(new Canvas(shot));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/viewer-pages.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Scans only the top-left box of the given width and height. A pixel counts as dark when all
     * three channels are below 100, so grey anti-aliased text qualifies but the white background
     * never does.
     */
    private static boolean hasDark(Bitmap bitmap, int width, int height) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.red(pixel) < 100 && Color.green(pixel) < 100 && Color.blue(pixel) < 100) {
                    return true;
                }
            }
        }
        return false;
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
