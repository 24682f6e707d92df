/*
 * Holds a HomeFragment, the tapped view and an index until FacebookAdManager calls onFinished. It
 * then opens either the PDF to JPG tool or Split PDF. All three fields are final and set only by
 * the constructor. Both branches restart AdManager.adIntervalTimer before calling startActivity on
 * the fragment, using the view's bounds at that moment for the scale-up animation.
 */
package app.toolmenu;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import app.ads.FacebookAdManager;

import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.PDFtoJPG;
import com.tallator.pdfview.editdocument.fennelin.SplitPdf.SplitPDF;

import androidx.core.app.ActivityOptionsCompat;

// Opens PDF to JPG (index 0) or Split PDF (other index) once the ad flow finishes
public final class FacebookPdfToJpgSplitCallback implements FacebookAdManager.AdFlowCallback {

    public final View view;
    /**
     * 0 selects PDFtoJPG. 1 and any other value select SplitPDF.
     */
    public final int index;
    public final HomeFragment fragment;

    /**
     * Stores the arguments unchanged. Nothing is launched or measured at construction time.
     */
    public FacebookPdfToJpgSplitCallback(HomeFragment fragment, View view, int index) {
        this.index = index;
        this.fragment = fragment;
        this.view = view;
    }

    /**
     * Called by FacebookAdManager once its ad closes. The click handler returned without navigating,
     * so this is the only launch. The stored view is read again here, so makeScaleUpAnimation gets its current
     * position and size.
     */
    @Override
    public void onFinished() {
        switch (index) {
            case 0: {
                // The timer starts before the launch on both branches.
                AdManager.adIntervalTimer.start();
                // The Intent uses fragment.context. The animation bundle comes from the stored
                // view, so the new screen grows out of the tapped tile.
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
                // Stops the PDFtoJPG branch here. Falling through would also launch SplitPDF.
                break;
            }
            // Any index but 0 opens Split PDF; the click handler passes 1.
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
