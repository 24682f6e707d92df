/*
 * Waits for the interstitial flow behind AdManager.AdFlowCallback to finish, then opens Merge PDF
 * or Extract Image for a HomeFragment tile. The fragment, tapped view and index are final and set
 * only in the constructor. Each branch restarts AdManager.adIntervalTimer and then calls the
 * fragment's startActivity. The stored view's bounds are read again at that point to build the
 * scale-up animation.
 */
package app.toolmenu;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;

import com.tallator.pdfview.editdocument.fennelin.ExtractTextImage.ExtractImage;
import com.tallator.pdfview.editdocument.fennelin.MergePdf.MergePDF;

import androidx.core.app.ActivityOptionsCompat;

// Opens Merge PDF (index 0) or Extract Image (other index) once the ad flow finishes
public final class InterstitialMergeExtractCallback implements AdManager.AdFlowCallback {

    public final View view;
    /**
     * 0 gives MergePDF. Any other integer gives ExtractImage.
     */
    public final int index;
    public final HomeFragment fragment;

    /**
     * Only stores the arguments. The view's bounds are not read until onFinished.
     */
    public InterstitialMergeExtractCallback(HomeFragment fragment, View view, int index) {
        this.index = index;
        this.fragment = fragment;
        this.view = view;
    }

    /**
     * Runs after the interstitial closes. The click handler returned early, so this is the only
     * launch of Merge PDF or Extract Image. The view captured at click time is read again now for
     * makeScaleUpAnimation.
     */
    @Override
    public void onFinished() {
        switch (index) {
            case 0: {
                // The timer starts before the launch on both branches.
                AdManager.adIntervalTimer.start();
                // The Intent targets MergePDF from fragment.context. The float view position is
                // cast to int before it is passed to the animation.
                fragment.startActivity(
                        new Intent(fragment.context, MergePDF.class),
                        ActivityOptionsCompat.makeScaleUpAnimation(
                                view,
                                (int) view.getX(),
                                (int) view.getY(),
                                view.getWidth(),
                                view.getHeight()
                        ).toBundle()
                );
                // Without this break, ExtractImage would start right after MergePDF.
                break;
            }
            // Any index but 0 lands here; the click handler passes only 0 or 1.
            default: {
                AdManager.adIntervalTimer.start();
                fragment.startActivity(
                        new Intent(fragment.context, ExtractImage.class),
                        ActivityOptionsCompat.makeScaleUpAnimation(
                                view,
                                (int) view.getX(),
                                (int) view.getY(),
                                view.getWidth(),
                                view.getHeight()
                        ).toBundle()
                );
                break;
            }
        }
    }
}
