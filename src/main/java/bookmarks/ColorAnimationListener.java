/*
 * On each animation frame, finds the Activity behind the bookmark callback's decor view and sets
 * its status bar to the animator's current colour; frames are handled the same way for either
 * kind.
 */
package bookmarks;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.tallator.pdfview.editdocument.fennelin.PDFView.BookmarkAdapter;

/**
 * Paints the status bar with each animated colour while the bookmark selection mode opens (kind 0)
 * and closes (kind 1).
 */
public final class ColorAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BookmarkAdapter.BookmarkActionCallback callback;
    public final int kind;

    public ColorAnimationListener(BookmarkAdapter.BookmarkActionCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The activity owning the window is found from its content view.
        Context context = callback.decorView.findViewById(android.R.id.content).getContext();
        // Unwraps ContextWrapper layers, such as a themed wrapper, until it reaches an Activity or
        // a context that is not a wrapper.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // A context that never resolves to an Activity leaves the frame without effect, and the
        // Integer cast needs an animator that produces colour ints, such as one built with ofArgb.
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setStatusBarColor((Integer) animation.getAnimatedValue());
        }
    }
}
