package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Every ImageView added directly to the watched group keeps its aspect ratio. Deeper descendants
 * are not affected.
 */
public class AdjustImageBoundsListener implements ViewGroup.OnHierarchyChangeListener {

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (child instanceof ImageView) {
            ((ImageView) child).setAdjustViewBounds(true);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // Not needed in this case, but this method is part of the interface.
    }
}
