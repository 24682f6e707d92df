/*
 * Delays opening a converter screen until an ad flow reports that it is done. The constructor
 * stores the fragment, the clicked view and a case index in final fields, and onFinished reads
 * them once to choose HTMLPDF, TextToPDF or UrlToPDF. Every branch first restarts the shared
 * AdManager.adIntervalTimer. It then starts the activity through the fragment, with a scale-up
 * animation built from the view's current bounds. The ad manager decides when onFinished runs, and
 * the method returns nothing.
 */
package app.toolmenu;

import android.content.Intent;
import android.view.View;

import app.ads.FacebookAdManager;

import com.tallator.pdfview.editdocument.fennelin.HtmlToPdf.HTMLPDF;
import com.tallator.pdfview.editdocument.fennelin.HtmlToPdf.UrlToPDF;
import com.tallator.pdfview.editdocument.fennelin.TextToPdf.TextToPDF;

import app.ads.AdManager;

import androidx.core.app.ActivityOptionsCompat;

/**
 * Callback for the Facebook ad flow started by {@link ConvertToolsFragment};
 * opens the chosen converter screen once the ad flow is finished.
 */
public final class FacebookLaunchCallback implements FacebookAdManager.AdFlowCallback {
    /**
     * Supplies both startActivity and the context field used to build each Intent. It is held
     * until the ad flow ends.
     */
    public final ConvertToolsFragment convertFragment;
    /**
     * This view is captured at click time. It supplies the animation start rectangle for the
     * launch that happens after the ad.
     */
    public final View clickedView;

    /**
     * Stores the three arguments as given without checking them. The view's size and position are
     * read only later, in onFinished.
     */
    public FacebookLaunchCallback(ConvertToolsFragment convertFragment, View clickedView, int caseIndex) {
        this.convertFragment = convertFragment;
        this.clickedView = clickedView;
        this.caseIndex = caseIndex;
    }

    /**
     * Chooses the target screen. For example, 1 gives TextToPDF, while 2, 7 or -1 all reach the
     * default case and give UrlToPDF.
     */
    public final int caseIndex;

    @Override
    public final void onFinished() {
        // The mapping matches InterstitialLaunchCallback: index 0 opens HTMLPDF, 1 opens
        // TextToPDF, and any other value opens UrlToPDF.
        switch (caseIndex) {
            case 0:
                // Each branch restarts AdManager.adIntervalTimer before the launch. Finishing a Facebook ad
                // therefore restarts the same timer as an interstitial.
                AdManager.adIntervalTimer.start();
                // The animation starts from the view's X, Y, width and height. The float X and Y
                // are cast to int, which truncates, so 12.7 becomes 12.
                convertFragment.startActivity(new Intent(convertFragment.context, HTMLPDF.class),
                        ActivityOptionsCompat.makeScaleUpAnimation(
                                clickedView,
                                (int) clickedView.getX(),
                                (int) clickedView.getY(),
                                clickedView.getWidth(),
                                clickedView.getHeight()
                        ).toBundle()
                );
                // Without this break, control would fall into case 1, restart the timer again and
                // start a second activity.
                break;
            case 1:
                AdManager.adIntervalTimer.start();
                convertFragment.startActivity(new Intent(convertFragment.context, TextToPDF.class),
                        ActivityOptionsCompat.makeScaleUpAnimation(
                                clickedView,
                                (int) clickedView.getX(),
                                (int) clickedView.getY(),
                                clickedView.getWidth(),
                                clickedView.getHeight()
                        ).toBundle()
                );
                break;
            default:
                AdManager.adIntervalTimer.start();
                convertFragment.startActivity(new Intent(convertFragment.context, UrlToPDF.class),
                        ActivityOptionsCompat.makeScaleUpAnimation(
                                clickedView,
                                (int) clickedView.getX(),
                                (int) clickedView.getY(),
                                clickedView.getWidth(),
                                clickedView.getHeight()
                        ).toBundle()
                );
                break;
        }
    }
}
