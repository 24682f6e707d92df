package app.toolmenu;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

public final class TransitionLauncher {
    /**
     * Starts an activity from the given fragment, with a scale-up transition built from one view's
     * numbers.
     */
    public static void launchWithTransition(
        View sizeView,
        View anchor,
        int startX,
        int startY,
        int width,
        ToolsFragment fragment,
        Intent intent
    ) {
        // The caller fills startX, startY and width with the view's x, y and width; its
        // height is added here.
        fragment.startActivity(
                intent,
                ActivityOptionsCompat.makeScaleUpAnimation(
                                anchor,
                                startX,
                                startY,
                                width,
                                sizeView.getHeight()
                        )
                        .toBundle()
        );
    }
}
