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
        View view,
        View view_1,
        int target,
        int duration,
        int distance,
        ToolsFragment callback,
        Intent destClass
    ) {
        // The caller fills target, duration and distance with the view's x, y and width; its
        // height is added here.
        callback.startActivity(
                destClass,
                ActivityOptionsCompat.makeScaleUpAnimation(
                                view_1,
                                target,
                                duration,
                                distance,
                                view.getHeight()
                        )
                        .toBundle()
        );
    }
}
