package app.toolmenu;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;

import com.tallator.pdfview.editdocument.fennelin.HtmlToPdf.HTMLPDF;
import com.tallator.pdfview.editdocument.fennelin.HtmlToPdf.UrlToPDF;
import com.tallator.pdfview.editdocument.fennelin.TextToPdf.TextToPDF;

import androidx.core.app.ActivityOptionsCompat;

/**
 * Callback for interstitial ads shown within {@link ConvertToolsFragment};
 * opens the chosen converter screen once the ad flow is finished.
 */
public final class InterstitialLaunchCallback implements AdManager.AdFlowCallback {
    public final ConvertToolsFragment convertFragment;
    /**
     * This is the view captured at click time. It supplies the scale-up start rectangle when the
     * launch happens after the ad.
     */
    public final View clickedView;

    public InterstitialLaunchCallback(ConvertToolsFragment convertFragment, View clickedView, int caseIndex) {
        this.convertFragment = convertFragment;
        this.clickedView = clickedView;
        this.caseIndex = caseIndex;
    }

    public final int caseIndex;

    @Override
    public final void onFinished() {
        // Index 0 opens HTMLPDF, 1 opens TextToPDF, and any other value opens UrlToPDF.
        // ConvertToolsClickListener passes 0 for HTML, 1 for text and 2 for URL.
        switch (caseIndex) {
            case 0:
                // Each branch restarts the ad timer before launching. The timer is restarted only
                // on this post-ad path, not when ConvertToolsClickListener opens the screen directly.
                AdManager.adIntervalTimer.start();
                convertFragment.startActivity(new Intent(convertFragment.context, HTMLPDF.class),
                        ActivityOptionsCompat.makeScaleUpAnimation(
                                clickedView,
                                (int) clickedView.getX(),
                                (int) clickedView.getY(),
                                clickedView.getWidth(),
                                clickedView.getHeight()
                        ).toBundle()
                );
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
