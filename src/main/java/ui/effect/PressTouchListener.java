/*
 * Turns touch events into press and release scale animations for one PressScaleEffect. A down
 * event records the view's bounds and shrinks the view to 0.97 over 50 ms. The first move outside
 * those bounds, or an up or cancel, animates back to the effect's defaultScale over 125 ms. Every
 * call returns false, so the view's own touch handling and its click listener still run.
 */
package ui.effect;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class PressTouchListener implements View.OnTouchListener {
    public final PressScaleEffect effect;
    public Rect bounds;
    public boolean movedOutside;

    public PressTouchListener(PressScaleEffect effect) {
        this.effect = effect;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Views that are not clickable get no effect.
        if (!v.isClickable()) return false;
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            movedOutside = false;
            // The bounds are in the parent's coordinates, taken at the moment of the press.
            bounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            // With EFFECT_TYPE_PRESS the 2 dp border argument has no effect.
            PressScaleEffect.animateScale(effect, v, PressScaleEffect.EFFECT_TYPE_PRESS, 0.97f, 2.0f, 50L, effect.pressInterpolator, action);
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Restore the scale once the finger first leaves the view's bounds
            if (bounds != null) {
                if (!movedOutside) {
                    // getX and getY are relative to the view, so adding left and top puts them in
                    // the bounds' frame: a 200 px wide view at left 100 spans 100 to 300, and a
                    // touch at x 250 maps to 350, which is outside.
                    if (!bounds.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                        movedOutside = true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
            PressScaleEffect.animateScale(effect, v, PressScaleEffect.EFFECT_TYPE_PRESS, effect.defaultScale, 0f, 125L, effect.releaseInterpolator, action);
        } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            // Up and cancel restore the scale even after a move outside has already done so.
            PressScaleEffect.animateScale(effect, v, PressScaleEffect.EFFECT_TYPE_PRESS, effect.defaultScale, 0f, 125L, effect.releaseInterpolator, action);
        }
        return false;
    }
}
