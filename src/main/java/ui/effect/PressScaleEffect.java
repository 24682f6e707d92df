/*
 * Gives a view a press-and-release scale animation. attach wraps the view in an effect and
 * installs a PressTouchListener, which calls animateScale on touch events. animateScale cancels
 * any running scale animation, then plays scaleX and scaleY together toward the target in a new
 * AnimatorSet stored on the effect. The view is held through a WeakReference, and defaultScale,
 * read once at construction, is the value each release returns to.
 */
package ui.effect;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.lang.ref.WeakReference;

public class PressScaleEffect implements TouchEffect {
    /**
     * EFFECT_TYPE_PRESS uses the scale argument as given; EFFECT_TYPE_OUTSIDE_PRESS ignores it and
     * derives the scale from a border width in dp.
     */
    static final int EFFECT_TYPE_OUTSIDE_PRESS = 1;
    static final int EFFECT_TYPE_PRESS = 0;
    public static final AccelerateDecelerateInterpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    public final float defaultScale;
    public AccelerateDecelerateInterpolator pressInterpolator;
    public AccelerateDecelerateInterpolator releaseInterpolator;
    public AnimatorSet animatorSet;
    public WeakReference<View> viewRef;

    public PressScaleEffect(View view) {
        // PressTouchListener reads pressInterpolator for the press and releaseInterpolator for the
        // release, and both start as the shared default.
        releaseInterpolator = pressInterpolator = DEFAULT_INTERPOLATOR;
        viewRef = new WeakReference<>(view);
        // The view is made clickable because PressTouchListener ignores touches on views that are
        // not clickable.
        viewRef.get().setClickable(true);
        // The scaleX value at attach time is the resting scale that every release animates back
        // to.
        defaultScale = view.getScaleX();
    }

    public static void animateScale(final PressScaleEffect pressScaleEffect, View v, int effectType, float scale, float borderSizeDp, long duration, TimeInterpolator interpolator, int action) {

        float pressX = scale;
        float pressY = scale;

        switch (effectType) {
            case EFFECT_TYPE_PRESS:
                break;
            case EFFECT_TYPE_OUTSIDE_PRESS:
                // Shrink the view so that its longer side loses the given border on both ends
                if (borderSizeDp <= 0) {
                    // A border of zero or less falls back to the resting scale instead of
                    // shrinking the view.
                    pressX = pressScaleEffect.defaultScale;
                    pressY = pressX;
                } else {
                    float borderSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderSizeDp, pressScaleEffect.viewRef.get().getResources().getDisplayMetrics());
                    // Uses the longer measured side. Example: width 200 px with a 2 dp border at
                    // density 2 (4 px) gives (200 - 8) / 200 = 0.96. A border longer than half
                    // that side leaves the scale at 1.
                    if (pressScaleEffect.getViewWidth() > pressScaleEffect.getViewHeight()) {
                        // Before the view is measured both sizes are 0, so any positive border
                        // exceeds them and the scale stays at 1.
                        if (2 * borderSizePx > pressScaleEffect.getViewWidth()) {
                            pressX = 1f;
                            pressY = 1f;
                        } else {
                            pressX = (pressScaleEffect.getViewWidth() - 2 * borderSizePx) / pressScaleEffect.getViewWidth();
                            pressY = pressX;
                        }
                    } else {
                        if (2 * borderSizePx > pressScaleEffect.getViewHeight()) {
                            pressX = 1f;
                            pressY = 1f;
                        } else {
                            pressX = (pressScaleEffect.getViewHeight() - 2 * borderSizePx) / pressScaleEffect.getViewHeight();
                            pressY = pressX;
                        }
                    }
                }
                break;
        }

        // Cancelling both the view's property animator and the previous AnimatorSet keeps an
        // unfinished press from running against a release.
        v.animate().cancel();
        if (pressScaleEffect.animatorSet != null) {
            pressScaleEffect.animatorSet.cancel();
        }

        // Each animator is given only an end value, so it starts from the view's current scale.
        ObjectAnimator pressAnimationX = ObjectAnimator.ofFloat(v, "scaleX", pressX);
        ObjectAnimator pressAnimationY = ObjectAnimator.ofFloat(v, "scaleY", pressY);
        pressAnimationX.setInterpolator(interpolator);
        pressAnimationX.setDuration(duration);
        pressAnimationY.setInterpolator(interpolator);
        pressAnimationY.setDuration(duration);

        pressScaleEffect.animatorSet = new AnimatorSet();
        pressScaleEffect.animatorSet.play(pressAnimationX).with(pressAnimationY);

        // The listeners sit on the X animator only; both animators share duration and
        // interpolator, so its frames line up with the Y change.
        pressAnimationX.addListener(new ScaleListener(pressScaleEffect));
        pressAnimationX.addUpdateListener(new ParentInvalidator(pressScaleEffect, v));
        pressScaleEffect.animatorSet.start();
    }

    public static PressScaleEffect attach(View v) {
        PressScaleEffect pressScaleEffect = new PressScaleEffect(v);
        // setOnTouchListener replaces any touch listener the view already had.
        if (pressScaleEffect.viewRef.get() != null) {

            pressScaleEffect.viewRef.get().setOnTouchListener(new PressTouchListener(pressScaleEffect));
        }
        return pressScaleEffect;
    }

    /**
     * Both sizes are measured values, which stay at 0 until the view has been measured.
     */
    public final int getViewHeight() {
        return viewRef.get().getMeasuredHeight();
    }

    public final int getViewWidth() {
        return viewRef.get().getMeasuredWidth();
    }

    /**
     * Returns this effect so the call can be chained after attach.
     */
    public TouchEffect setClickListener(View.OnClickListener onClickListener) {
        if (viewRef.get() != null) {
            viewRef.get().setOnClickListener(onClickListener);
        }
        return this;
    }
}
