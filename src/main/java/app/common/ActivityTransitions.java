package app.common;

import android.content.Intent;
import android.view.View;

import app.toolmenu.ConvertToolsFragment;
import androidx.core.app.ActivityOptionsCompat;

public final class ActivityTransitions {
    public static void launchWithTransition(View view, View view2, int i, int i2, int i3, ConvertToolsFragment fragment, Intent intent) {
        // Launch options come from view2, the given x, y and width, and view's height.
        fragment.startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(view2, i, i2, i3, view.getHeight()).toBundle());
    }
}
