/*
 * Opens the PDF to JPG tool or Split PDF after an AdManager interstitial finishes, for a tile on
 * HomeFragment. The constructor fixes the fragment, the tapped view and the index. onFinished
 * restarts AdManager.adIntervalTimer on either branch and starts the activity through the
 * fragment. It uses the view's bounds at that moment as the scale-up origin.
 */
package app.toolmenu;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;

import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.PDFtoJPG;
import com.tallator.pdfview.editdocument.fennelin.SplitPdf.SplitPDF;

import androidx.core.app.ActivityOptionsCompat;

// Opens PDF to JPG (index 0) or Split PDF (other index) once the ad flow finishes
public final class InterstitialPdfToJpgSplitCallback implements AdManager.AdFlowCallback {

    public final View view;
    /**
     * 0 gives PDFtoJPG. Every other value gives SplitPDF.
     */
    public final int index;
    public final HomeFragment fragment;

    /**
     * Only stores the arguments. Measuring the view and launching both wait for onFinished.
     */
    public InterstitialPdfToJpgSplitCallback(HomeFragment fragment, View view, int index) {
        this.index = index;
        this.fragment = fragment;
        this.view = view;
    }

    /**
     * Runs after the interstitial closes. The click handler returned early, so this is the only
     * place the tool is launched. The view captured at click time is read again here, so makeScaleUpAnimation
     * gets its current position and size.
     */
    @Override
    public void onFinished() {
        switch (index) {
            case 0: {
                // The timer starts before the launch, whatever the index.
                AdManager.adIntervalTimer.start();
                // The Intent is built from fragment.context. The animation rectangle is the view's
                // truncated X and Y plus its width and height.
                fragment.startActivity(
                        new Intent(fragment.context, PDFtoJPG.class),
                        ActivityOptionsCompat.makeScaleUpAnimation(
                                view,
                                (int) view.getX(),
                                (int) view.getY(),
                                view.getWidth(),
                                view.getHeight()
                        ).toBundle()
                );
                // Ends case 0. Without it, SplitPDF would start as well.
                break;
            }
            // Any index but 0 lands here; the click handler passes only 0 or 1.
            default: {
                AdManager.adIntervalTimer.start();
                fragment.startActivity(
                        new Intent(fragment.context, SplitPDF.class),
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
