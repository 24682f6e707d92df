/*
 * Draws a single bitmap at the canvas origin with dithering and bitmap filtering on. It reports
 * the bitmap's size, read once at construction, as both its intrinsic and minimum size. Alpha and
 * color filter changes go to the one Paint used for drawing.
 */
package app.ui.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class BitmapPageDrawable extends Drawable {
    public int height;
    public int width;
    public Paint paint;
    public Bitmap bitmap;

    public BitmapPageDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A null bitmap throws here, and the sizes are not refreshed if the bitmap field is later
        // reassigned.
        width = bitmap.getWidth();
        height = this.bitmap.getHeight();
        paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the bitmap's pixels are.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public void draw(Canvas canvas) {
        // A null or recycled bitmap is skipped, so nothing is drawn instead of an exception.
        if (bitmap != null && !bitmap.isRecycled()) {
            // Drawn unscaled at 0,0; the drawable's bounds are not consulted here.
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getMinimumWidth() {
        return width;
    }

    @Override
    public int getMinimumHeight() {
        return height;
    }
}
