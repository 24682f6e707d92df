/*
 * Static helper that shows a snackbar in a single call.
 */
package app.common;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a snackbar on view with the string resId, read from textSource's resources.
 */
public final class SnackbarUtil {

    public static void show(View view, int resId, View textSource, int duration) {
        // Snackbar.make walks up from the given view to find a suitable parent, so the view only
        // needs to sit inside the layout that should show the bar.
        Snackbar.make(view, textSource.getResources().getText(resId), duration).show();
    }
}
