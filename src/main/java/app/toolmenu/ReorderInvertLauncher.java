/*
 * Runs after the ad flow finishes and opens either the reorder screen or the invert screen from
 * ToolsFragment. onFinished chooses by launchType, starts AdManager.adIntervalTimer, and then
 * starts the activity through the fragment with a scale-up transition from the anchor view's
 * position and size. All three fields are fixed at construction.
 */
package app.toolmenu;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import app.ads.FacebookAdManager;

import com.tallator.pdfview.editdocument.fennelin.InvertPdf.InvertPDF;
import com.tallator.pdfview.editdocument.fennelin.RemovePage.RemovePages;

import java.util.Objects;

import androidx.core.app.ActivityOptionsCompat;

/**
 * Runs once the Facebook ad callback fires. It opens one of two tool screens, scaling the new screen
 * up out of the anchor view.
 */
public final class ReorderInvertLauncher implements FacebookAdManager.AdFlowCallback {
    // 0 opens the reorder screen, any other value the invert screen
    public final int launchType;
    public final ToolsFragment fragment;
    public final View anchor;

    public ReorderInvertLauncher(ToolsFragment fragment, View view, int launchType) {
        this.launchType = launchType;
        this.fragment = fragment;
        this.anchor = view;
    }

    @Override
    public final void onFinished() {
        // Launch type 0 opens RemovePages with the label "Reorder pages" under bundle_data; every
        // other value, not only 1, opens InvertPDF with no extras.
        switch (this.launchType) {
            case 0:
                ToolsFragment fragment = this.fragment;
                View view = this.anchor;
                Objects.requireNonNull(fragment);
                // The timer is started before startActivity, so it is already running if starting
                // the activity throws.
                AdManager.adIntervalTimer.start();
                Intent reorderIntent = new Intent(fragment.context, RemovePages.class);
                reorderIntent.putExtra("bundle_data", "Reorder pages");
                fragment.startActivity(reorderIntent, ActivityOptionsCompat.makeScaleUpAnimation(view, (int) view.getX(), (int) view.getY(), view.getWidth(), view.getHeight()).toBundle());
                return;
            default:
                ToolsFragment invertFragment = this.fragment;
                View invertAnchor = this.anchor;
                // A null fragment throws NullPointerException here, before the timer is started.
                Objects.requireNonNull(invertFragment);
                AdManager.adIntervalTimer.start();
                Intent invertIntent = new Intent(invertFragment.context, InvertPDF.class);
                invertFragment.startActivity(invertIntent, ActivityOptionsCompat.makeScaleUpAnimation(invertAnchor, (int) invertAnchor.getX(), (int) invertAnchor.getY(), invertAnchor.getWidth(), invertAnchor.getHeight()).toBundle());
                return;
        }
    }
}
