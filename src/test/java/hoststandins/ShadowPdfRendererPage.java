// Stand-in for a part of the host: a page of the device's page renderer, PdfRenderer.Page (PDFium
// inside the platform, which Robolectric doesn't have). Sizes are in points, as shown (a quarter
// turn swaps them); render draws the page through PDFBox's PDFRenderer as the device does: the page
// stretched over the clip (or the whole bitmap) when no transform is given, nothing drawn outside
// the clip, and no background laid under the page.
// Set for every run in src/test/resources/robolectric.properties.
package hoststandins;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;

import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import com.tom_roush.pdfbox.rendering.RenderDestination;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.io.IOException;

@Implements(PdfRenderer.Page.class)
public class ShadowPdfRendererPage {
    /**
     * The owning renderer's shadow, the source of the PDFBox document and of the one-open-page
     * field.
     */
    private ShadowPdfRenderer renderer;
    private int index;

    @Implementation
    protected void __constructor__(PdfRenderer renderer, int index) {
        this.renderer = Shadow.extract(renderer);
        this.index = index;
    }

    @Implementation
    protected int getWidth() {
        // The float size is truncated, so a box 595.3 wide reports 595.
        return (int) size()[0];
    }

    @Implementation
    protected int getHeight() {
        return (int) size()[1];
    }

    @Implementation
    protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        // Without a clip, the whole bitmap is the target area.
        Rect clip = destClip != null ? destClip : new Rect(0, 0, destination.getWidth(), destination.getHeight());
        if (transform == null) {
            transform = new Matrix();
            // The default transform maps page points onto the clip. For a 612-point-wide page and
            // a 306-pixel clip, the x scale is 0.5, then the result is shifted to the clip's
            // corner. postTranslate comes after the scale, so the offset itself is not scaled.
            transform.postScale((float) clip.width() / getWidth(), (float) clip.height() / getHeight());
            transform.postTranslate(clip.left, clip.top);
        }
        Canvas canvas = new Canvas(destination);
        // The clip is set before the transform is concatenated, so it stays in bitmap pixels, not
        // page units.
        canvas.clipRect(clip);
        canvas.concat(transform);
        // PDFBox first fills the page's box with this paint: a transparent one leaves the bitmap's
        // own background, as PDFium does.
        Paint paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        try {
            // Scale 1, 1 because the canvas already carries the whole transform. The print render
            // mode selects PDFBox's print destination, and any other mode selects view.
            new PDFRenderer(renderer.document).renderPageToGraphics(index, paint, canvas, 1, 1,
                    renderMode == PdfRenderer.Page.RENDER_MODE_FOR_PRINT ? RenderDestination.PRINT : RenderDestination.VIEW);
        } catch (IOException e) {
            // The message counts pages from 1, so index 0 reads as page 1.
            throw new IllegalStateException("cannot render page " + (index + 1), e);
        }
    }

    @Implementation
    protected void close() {
        // Clears the renderer's record, so the next openPage is allowed.
        renderer.openPage = null;
    }

    @Implementation
    protected void finalize() {
    }

    private float[] size() {
        PDPage page = renderer.document.getPage(index);
        PDRectangle box = page.getCropBox();
        // A rotation of 90 or 270 swaps the sides: a 612 × 792 crop box rotated 90 reports width
        // 792 and height 612.
        return page.getRotation() % 180 == 0
                ? new float[]{box.getWidth(), box.getHeight()}
                : new float[]{box.getHeight(), box.getWidth()};
    }
}
