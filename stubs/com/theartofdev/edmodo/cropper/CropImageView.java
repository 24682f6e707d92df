// Stands in for CropImageView of the Android-Image-Cropper library (com.theartofdev.edmodo,
// not served): shows an image with a crop rectangle the user drags, and crops the image to it.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends View {

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;

        CropResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    private final Paint framePaint = new Paint();
    private final Paint shadePaint = new Paint();
    private Bitmap bitmap;
    private OnCropImageCompleteListener listener;
    // Crop rectangle and image bounds in view coordinates.
    private final RectF crop = new RectF();
    private final RectF shown = new RectF();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(Color.WHITE);
        shadePaint.setColor(0x88000000);
    }

    public void setImageUriAsync(Uri uri) {
        // The image is opened and decoded on the calling thread before this returns, and a failure
        // only prints a stack trace, unlike the library, which loads in the background and reports
        // the outcome to a listener.
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage();
        crop.set(shown);
        invalidate();
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /**
     * Crops the image to the rectangle and hands the result to the listener.
     */
    public void getCroppedImageAsync() {
        // The crop runs on the calling thread and the listener is called before this method
        // returns, unlike the library, which crops in a background task and calls the listener
        // later on the main thread.
        Bitmap cropped = getCroppedImage();
        if (listener != null) {
            listener.onCropImageComplete(this, new CropResult(cropped));
        }
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        float scale = shown.width() / bitmap.getWidth();
        int left = Math.max(0, Math.round((crop.left - shown.left) / scale));
        int top = Math.max(0, Math.round((crop.top - shown.top) / scale));
        int width = Math.min(bitmap.getWidth() - left, Math.max(1, Math.round(crop.width() / scale)));
        int height = Math.min(bitmap.getHeight() - top, Math.max(1, Math.round(crop.height() / scale)));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private void layoutImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            shown.set(0, 0, bitmap == null ? 0 : bitmap.getWidth(), bitmap == null ? 0 : bitmap.getHeight());
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        shown.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutImage();
        crop.set(shown);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, shown, null);
        canvas.drawRect(shown.left, shown.top, shown.right, crop.top, shadePaint);
        canvas.drawRect(shown.left, crop.bottom, shown.right, shown.bottom, shadePaint);
        canvas.drawRect(shown.left, crop.top, crop.left, crop.bottom, shadePaint);
        canvas.drawRect(crop.right, crop.top, shown.right, crop.bottom, shadePaint);
        canvas.drawRect(crop, framePaint);
    }

    /**
     * A touch moves the nearest edge of the crop rectangle to the finger, inside the image.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = Math.max(shown.left, Math.min(event.getX(), shown.right));
        float y = Math.max(shown.top, Math.min(event.getY(), shown.bottom));
        float[] distances = {Math.abs(x - crop.left), Math.abs(x - crop.right), Math.abs(y - crop.top), Math.abs(y - crop.bottom)};
        int nearest = 0;
        for (int i = 1; i < 4; i++) {
            if (distances[i] < distances[nearest]) {
                nearest = i;
            }
        }
        if (nearest == 0 && x < crop.right) {
            crop.left = x;
        } else if (nearest == 1 && x > crop.left) {
            crop.right = x;
        } else if (nearest == 2 && y < crop.bottom) {
            crop.top = y;
        } else if (nearest == 3 && y > crop.top) {
            crop.bottom = y;
        }
        invalidate();
        return true;
    }
}
