/*
 * Image view that draws its drawable through its own Matrix so the picture can be pinch-zoomed.
 * When unzoomed, onMeasure fits the drawable into the view and centres it, and records the fitted
 * size in imageWidth and imageHeight. ScaleListener multiplies scaleFactor, clamps it to the range
 * minZoom to maxZoom, and post-scales the matrix. After each change, constrainTranslation moves
 * the matrix back so the scaled image fills or stays inside the view. Touches go to an
 * ImageTouchListener built with this view, and the public fields are shared state it can read.
 */
package com.tallator.pdfview.editdocument.fennelin.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import app.gestures.ImageTouchListener;

@SuppressLint({"AppCompatCustomView"})
public class CustomImageView extends ImageView {
    public int lastMeasuredHeight;
    public ScaleGestureDetector scaleDetector;
    public Matrix matrix;
    public float scaleFactor = 1.0f;
    public float maxZoom = 5.0f;
    public float minZoom = 1.0f;
    // Reused buffer for Matrix.getValues; index 2 is the x translation and index 5 the y
    // translation.
    public float[] matrixValues = new float[9];
    public int touchMode = 0;
    public PointF lastPoint = new PointF();
    public PointF startPoint = new PointF();
    public int viewWidth;
    public int viewHeight;
    // Fitted image size at scaleFactor 1, set in onMeasure; the current on-screen size is this
    // times scaleFactor.
    public float imageWidth;
    public float imageHeight;

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        matrix = new Matrix();
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new ImageTouchListener(this));
    }

    public void constrainTranslation() {
        matrix.getValues(matrixValues);
        float transX = matrixValues[2];
        float transY = matrixValues[5];

        float clampedX = clampOffset(transX, viewWidth, imageWidth * scaleFactor);
        float clampedY = clampOffset(transY, viewHeight, imageHeight * scaleFactor);

        // Posting only a non-zero correction leaves the matrix untouched when the image is already
        // in range.
        if (clampedX != 0 || clampedY != 0) {
            matrix.postTranslate(clampedX, clampedY);
        }
    }

    // Returns the correction needed to keep the translation inside the allowed range.
    public float clampOffset(float trans, float viewSize, float actualSize) {
        // Smaller content may sit anywhere inside the view; larger content must cover it edge to
        // edge. With view 1000 and content 1500 the range is -500 to 0, so trans 100 returns -100
        // and trans -600 returns 100. With content 800 the range is 0 to 200, so trans 250 returns
        // -50.
        float minTrans, maxTrans;

        if (actualSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - actualSize;
        } else {
            minTrans = viewSize - actualSize;
            maxTrans = 0;
        }

        if (trans < minTrans)
            return -trans + minTrans;
        if (trans > maxTrans)
            return -trans + maxTrans;
        return 0;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // A zero dimension means the view is not laid out yet, so there is nothing to fit.
        if (lastMeasuredHeight == viewWidth && lastMeasuredHeight == viewHeight || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        lastMeasuredHeight = viewHeight;

        // Fitting runs only while unzoomed, so a zoomed image keeps its matrix across remeasures.
        if (scaleFactor == 1.0f) {
            Drawable drawable = getDrawable();
            if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
                return;
            }

            int bmWidth = drawable.getIntrinsicWidth();
            int bmHeight = drawable.getIntrinsicHeight();
            float scaleX = (float) viewWidth / (float) bmWidth;
            float scaleY = (float) viewHeight / (float) bmHeight;
            // The smaller ratio keeps the whole drawable visible. With a 1080x1920 view and a
            // 540x540 drawable, fitScale is 2, the image becomes 1080x1080, and the vertical
            // margin is (1920 - 1080) / 2 = 420.
            float fitScale = Math.min(scaleX, scaleY);
            matrix.setScale(fitScale, fitScale);

            float redundantYSpace = viewHeight - (fitScale * bmHeight);
            float redundantXSpace = viewWidth - (fitScale * bmWidth);
            redundantYSpace /= (float) 2;
            redundantXSpace /= (float) 2;

            matrix.postTranslate(redundantXSpace, redundantYSpace);

            // This equals fitScale times the drawable size, which is the image size that zooming
            // starts from.
            imageWidth = viewWidth - 2 * redundantXSpace;
            imageHeight = viewHeight - 2 * redundantYSpace;
            setImageMatrix(matrix);
        }
        constrainTranslation();
    }

    public void setZoomEnable(boolean enable) {
    }

    public void setMaxZoom(float zoom) {
        maxZoom = zoom;
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleListener() {
        }

        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            // Marks a scale gesture in the shared touchMode, which the touch listener can read.
            touchMode = 2;
            return true;
        }

        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            float scaleFactor = scaleGestureDetector.getScaleFactor();
            float previousScaleFactor = CustomImageView.this.scaleFactor;
            CustomImageView.this.scaleFactor *= scaleFactor;
            if (CustomImageView.this.scaleFactor > maxZoom) {
                CustomImageView.this.scaleFactor = maxZoom;
                // Recomputes the step so the total lands exactly on the limit: with a previous
                // total of 4 and a gesture of 1.5, the total is clamped to 5 and the step becomes
                // 1.25.
                scaleFactor = maxZoom / previousScaleFactor;
            } else if (CustomImageView.this.scaleFactor < CustomImageView.this.minZoom) {
                CustomImageView.this.scaleFactor = CustomImageView.this.minZoom;
                scaleFactor = CustomImageView.this.minZoom / previousScaleFactor;
            }
            // While the scaled image still fits the view in either direction, zooming about the
            // view centre keeps it centred. Otherwise zooming follows the fingers' focus point.
            if ((CustomImageView.this.imageWidth * CustomImageView.this.scaleFactor) <= CustomImageView.this.viewWidth || (CustomImageView.this.imageHeight * CustomImageView.this.scaleFactor) <= CustomImageView.this.viewHeight) {
                matrix.postScale(scaleFactor, scaleFactor, CustomImageView.this.viewWidth / 2, CustomImageView.this.viewHeight / 2);
            } else {
                matrix.postScale(scaleFactor, scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
            }
            CustomImageView.this.constrainTranslation();
            return true;
        }
    }
}
