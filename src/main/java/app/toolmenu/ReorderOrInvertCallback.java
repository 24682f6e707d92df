/*
 * Runs once an ad flow finishes and opens one of two page tools from the tools fragment, depending
 * on the mode fixed at construction. Mode 0 opens RemovePages with the extra bundle_data set to
 * "Reorder pages", and any other mode opens InvertPDF. Both branches restart the shared ad
 * interval timer, then launch with a scale-up animation from the tapped view's bounds.
 */
package app.toolmenu;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import com.tallator.pdfview.editdocument.fennelin.InvertPdf.InvertPDF;
import com.tallator.pdfview.editdocument.fennelin.RemovePage.RemovePages;
import androidx.core.app.ActivityOptionsCompat;

public final class ReorderOrInvertCallback implements AdManager.AdFlowCallback {
    /**
     * Only 0 is matched explicitly; every other value opens InvertPDF.
     */
    public final int mode;
    public final ToolsFragment host;
    public final View anchorView;

    public ReorderOrInvertCallback(ToolsFragment host, View anchorView, int mode) {
        this.mode = mode;
        this.host = host;
        this.anchorView = anchorView;
    }

    @Override
    public final void onFinished() {
        switch (this.mode){
            case 0:
                AdManager.adIntervalTimer.start();
                Intent intent = new Intent(host.context, RemovePages.class);
                // This string extra is the only thing separating this launch from a plain
                // RemovePages intent.
                intent.putExtra("bundle_data", "Reorder pages");
                host.startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(this.anchorView, (int) this.anchorView.getX(), (int) this.anchorView.getY(), this.anchorView.getWidth(), this.anchorView.getHeight()).toBundle());
                break;
            default:
                AdManager.adIntervalTimer.start();
                host.startActivity(new Intent(host.context, InvertPDF.class), ActivityOptionsCompat.makeScaleUpAnimation(this.anchorView, (int) this.anchorView.getX(), (int) this.anchorView.getY(), this.anchorView.getWidth(), this.anchorView.getHeight()).toBundle());
        }
    }
}
