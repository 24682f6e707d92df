/*
 * Overrides only onAnimationEnd, which sets the held effect's animatorSet field to null.
 */
package ui.effect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Lets go of the effect's animator set once its scale animation has ended or been cancelled.
 */
public class ScaleListener extends AnimatorListenerAdapter {
    public final PressScaleEffect effect;

    public ScaleListener(PressScaleEffect effect) {
        this.effect = effect;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        effect.animatorSet = null;
    }
}
