// Stands in for PhotoEditor of the PhotoEditor library (ja.burhanrashid52, not served): applies a
// colour filter to the image of a PhotoEditorView and saves the filtered image.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoEditor {
    private final PhotoEditorView parentView;
    private PhotoFilter filter = PhotoFilter.NONE;

    private PhotoEditor(Builder builder) {
        this.parentView = builder.parentView;
    }

    public void setFilterEffect(PhotoFilter filter) {
        this.filter = filter;
        // The filter is applied here as a colour matrix on the ImageView, unlike the library,
        // which renders filters with Android's media effects on an OpenGL view, so the colours
        // will not match it exactly.
        ColorMatrix matrix = matrixOf(filter);
        parentView.getSource().setColorFilter(matrix == null ? null : new ColorMatrixColorFilter(matrix));
    }

    /**
     * Writes the source image with the filter applied to imagePath as JPEG.
     */
    public void saveAsFile(String imagePath, OnSaveListener listener) {
        Bitmap source = ((BitmapDrawable) parentView.getSource().getDrawable()).getBitmap();
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        ColorMatrix matrix = matrixOf(filter);
        if (matrix != null) {
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        // The file is written and the listener is called on the calling thread before this
        // returns, unlike the library, which saves in the background.
        try (FileOutputStream out = new FileOutputStream(imagePath)) {
            result.compress(Bitmap.CompressFormat.JPEG, 100, out);
            listener.onSuccess(imagePath);
        } catch (IOException e) {
            listener.onFailure(e);
        }
    }

    private static ColorMatrix matrixOf(PhotoFilter filter) {
        ColorMatrix matrix = new ColorMatrix();
        switch (filter) {
            case GRAY_SCALE:
                matrix.setSaturation(0);
                return matrix;
            case SATURATE:
                matrix.setSaturation(2);
                return matrix;
            case SEPIA:
                matrix.setSaturation(0);
                ColorMatrix tint = new ColorMatrix();
                tint.setScale(1f, 0.95f, 0.82f, 1f);
                matrix.postConcat(tint);
                return matrix;
            case NEGATIVE:
                matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
                return matrix;
            case BRIGHTNESS:
                matrix.set(new float[]{1, 0, 0, 0, 40, 0, 1, 0, 0, 40, 0, 0, 1, 0, 40, 0, 0, 0, 1, 0});
                return matrix;
            case CONTRAST:
                float scale = 1.5f;
                float shift = 128 * (1 - scale);
                matrix.set(new float[]{scale, 0, 0, 0, shift, 0, scale, 0, 0, shift, 0, 0, scale, 0, shift, 0, 0, 0, 1, 0});
                return matrix;
            default:
                return null;
        }
    }

    public interface OnSaveListener {
        void onSuccess(String imagePath);

        void onFailure(Exception exception);
    }

    public static class Builder {
        private final PhotoEditorView parentView;

        public Builder(Context context, PhotoEditorView parentView) {
            this.parentView = parentView;
        }

        /**
         * This stand-in puts no text on the image, so there is nothing to scale.
         */
        public Builder setPinchTextScalable(boolean pinchTextScalable) {
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }
}
