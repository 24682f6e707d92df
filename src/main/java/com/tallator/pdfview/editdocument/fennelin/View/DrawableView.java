/*
 * Finger-drawing canvas. The stroke being drawn builds up in path; when the finger lifts, it is
 * painted onto a backing bitmap and path starts over. onDraw paints the bitmap first and the
 * unfinished stroke on top. Touches are handled only while drawingEnabled is true.
 */
package com.tallator.pdfview.editdocument.fennelin.View;

import android.graphics.Color;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DrawableView extends View {
    public boolean drawingEnabled;
    public Bitmap bitmap;
    public Canvas bitmapCanvas;
    public Paint strokePaint;
    public Paint bitmapPaint = new Paint(Paint.DITHER_FLAG);
    public Path path = new Path();
    public final int colorBlack = Color.BLACK;
    public final int colorRed = Color.RED;
    public final int colorGreen = Color.GREEN;
    public final int colorBlue = Color.BLUE;
    public final int colorBlackAlt = Color.BLACK;

    public DrawableView(Context context, AttributeSet attrs) {
        super(context, attrs);

        strokePaint = new Paint();
        strokePaint.setColor(colorBlack);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(15f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Relies on onSizeChanged having created the bitmap before the first draw.
        canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint);
        canvas.drawPath(path, strokePaint);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // A new bitmap is made on every size change, so strokes already committed are lost when
        // the view is resized.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingEnabled) {
            // Returning false leaves the touch to other views while drawing is off.
            return false;
        }

        float touchX = event.getX();
        float touchY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(touchX, touchY);
                bitmapCanvas.drawPath(path, strokePaint);
                // A fresh path stops the committed stroke from being drawn twice and starts the
                // next stroke empty.
                path = new Path();
                break;
            default:
                // Other actions, such as cancel, are not consumed and do not redraw.
                return false;
        }

        invalidate();
        return true;
    }

    /**
     * Codes 1 to 4 select black, blue, green and red. Any other code leaves the current colour
     * unchanged.
     */
    public void setColor(int colorCode) {
        if (colorCode == 1) {
            strokePaint.setColor(colorBlackAlt);
        } else if (colorCode == 2) {
            strokePaint.setColor(colorBlue);
        } else if (colorCode == 3) {
            strokePaint.setColor(colorGreen);
        } else if (colorCode == 4) {
            strokePaint.setColor(colorRed);
        }
    }

    public void setDrawingEnabled(boolean drawingEnabled) {
        this.drawingEnabled = drawingEnabled;
    }
}
