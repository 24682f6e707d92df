/*
 * Holds a HomeFragment, the tapped view and an index until FacebookAdManager calls onFinished,
 * then opens one of two tools. The fields are final and set once in the constructor, so each click
 * gets its own instance. Both branches restart AdManager.adIntervalTimer and then start the
 * activity through the fragment. The stored view's bounds at that moment are the origin of the
 * scale-up animation.
 */
package app.toolmenu;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import app.ads.FacebookAdManager;

import com.tallator.pdfview.editdocument.fennelin.ExtractTextImage.ExtractImage;
import com.tallator.pdfview.editdocument.fennelin.MergePdf.MergePDF;

import androidx.core.app.ActivityOptionsCompat;

// Opens Merge PDF (index 0) or Extract Image (other index) once the ad flow finishes
public final class FacebookMergeExtractCallback implements FacebookAdManager.AdFlowCallback {

    public final View view;
    /**
     * 0 selects MergePDF. Every other value, including negatives, selects ExtractImage.
     */
    public final int index;
    public final HomeFragment fragment;

    /**
     * Only assigns fields. No view measurement or launch happens until the callback fires.
     */
    public FacebookMergeExtractCallback(HomeFragment fragment, View view, int index) {
        this.index = index;
        this.fragment = fragment;
        this.view = view;
    }

    /**
     * Called by FacebookAdManager once its ad closes. The click handler returned without navigating,
     * so this is the only launch of Merge PDF or Extract Image. The stored view is read again now
     * for makeScaleUpAnimation.
     */
    @Override
    public void onFinished() {
        switch (index) {
            case 0: {
                // The timer starts before the launch on both branches.
                AdManager.adIntervalTimer.start();
                // fragment.context is the Intent's package context. The X and Y casts truncate
                // fractional positions toward zero.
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
                // Ends the MergePDF branch. Without it, ExtractImage would also start and the
                // timer would restart a second time.
                break;
            }
            // Any index but 0 opens Extract Image; the click handler passes 1.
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
