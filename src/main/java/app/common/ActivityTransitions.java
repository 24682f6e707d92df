package app.common;

import android.content.Intent;
import android.view.View;

import app.toolmenu.ConvertToolsFragment;
import androidx.core.app.ActivityOptionsCompat;

public final class ActivityTransitions {
    public static void launchWithTransition(View heightSource, View source, int startX, int startY, int width, ConvertToolsFragment fragment, Intent intent) {
        // Launch options come from source, the given x, y and width, and heightSource's height.
        fragment.startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(source, startX, startY, width, heightSource.getHeight()).toBundle());
    }
}
