/*
 * setClickListener returns a TouchEffect, so setup calls can be chained.
 */
package ui.effect;

import android.view.View;

/**
 * A touch feedback attached to a view; PressScaleEffect is the scaling one.
 */
public interface TouchEffect {
    TouchEffect setClickListener(View.OnClickListener onClickListener);
}
