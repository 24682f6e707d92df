/*
 * On every animation frame, asks the target view's parent to redraw, and skips the call while the
 * view has no parent.
 */
package ui.effect;

import android.animation.ValueAnimator;
import android.view.View;

public class ParentInvalidator implements ValueAnimator.AnimatorUpdateListener {
    public final View target;

    public ParentInvalidator(PressScaleEffect effect, View view) {
        this.target = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View parent = (View) target.getParent();
        if (parent != null) {
            parent.invalidate();
        }
    }
}
