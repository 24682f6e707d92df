/*
 * Turns raw touches on a CustomImageView into pans and clicks, sharing the view's matrix, points
 * and touch mode with its scale detector. Every event goes to the scale detector first. A down
 * then records the start point, a move translates the matrix by the finger's step, and an up with
 * little travel becomes a click. After each event the matrix is applied and the view is redrawn.
 */
package app.gestures;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.tallator.pdfview.editdocument.fennelin.View.CustomImageView;

/**
 * Pans a CustomImageView with one finger and hands pinches to its scale detector. touchMode is
 * 0 at rest, 1 while dragging and 2 while the scale listener zooms.
 */
public class ImageTouchListener implements View.OnTouchListener {
    public final CustomImageView view;

    public ImageTouchListener(CustomImageView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector sees every event, including those handled below, so it can follow a pinch
        // across the whole gesture.
        view.scaleDetector.onTouchEvent(event);
        PointF current = new PointF(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.lastPoint.set(current);
                view.startPoint.set(current);
                view.touchMode = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (view.touchMode == 1) {
                    // Movement is measured from the previous event, not from the start, so each
                    // step adds only the new offset. For example, a finger at x 100 and then 110
                    // pans by 10.
                    float dx = current.x - view.lastPoint.x;
                    float dy = current.y - view.lastPoint.y;
                    // An image that fits the view along an axis is not moved along it.
                    if (view.imageWidth * view.scaleFactor <= view.viewWidth) {
                        dx = 0;
                    }
                    if (view.imageHeight * view.scaleFactor <= view.viewHeight) {
                        dy = 0;
                    }
                    view.matrix.postTranslate(dx, dy);
                    view.constrainTranslation();
                    view.lastPoint.set(current.x, current.y);
                }
                break;
            case MotionEvent.ACTION_UP:
                view.touchMode = 0;
                // A touch that barely moved is a click.
                if (Math.abs(current.x - view.startPoint.x) < 3 && Math.abs(current.y - view.startPoint.y) < 3) {
                    view.performClick();
                }
                break;
            // Lifting one finger of a pinch stops dragging too. The remaining finger does not pan
            // until a new touch begins.
            case MotionEvent.ACTION_POINTER_UP:
                view.touchMode = 0;
                break;
        }
        view.setImageMatrix(view.matrix);
        view.invalidate();
        // Returning true claims the whole gesture, so later events in it keep arriving here.
        return true;
    }
}
