/*
 * Runs once an ad flow finishes and opens one of two screens from the tools fragment, chosen by
 * the mode fixed at construction. Mode 0 opens FilePick limited to a single PDF, and any other
 * mode opens ExtractText. Both branches restart the shared ad interval timer first, then launch
 * the activity scaling up from the tapped view's position and size.
 */
package app.toolmenu;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import com.tallator.pdfview.editdocument.fennelin.ExtractTextImage.ExtractText;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.FilePick;
import androidx.core.app.ActivityOptionsCompat;

public final class PickOrExtractCallback implements AdManager.AdFlowCallback {
    /**
     * Only 0 is matched explicitly, so 1, -1 or any other value all open ExtractText.
     */
    public final int mode;
    public final ToolsFragment host;
    public final View anchorView;

    public PickOrExtractCallback(ToolsFragment host, View anchorView, int mode) {
        this.mode = mode;
        this.host = host;
        this.anchorView = anchorView;
    }

    @Override
    public final void onFinished() {
        switch (this.mode){
            case 0: {
                AdManager.adIntervalTimer.start();
                Intent intent = new Intent(host.context, FilePick.class);
                // These extras match the direct FilePick launch in ToolsClickListener case 8 and
                // must be changed together with it.
                intent.putExtra("MaxNumber", 1);
                intent.putExtra("Suffix", new String[]{"pdf"});
                // The animation start point is the anchor's getX/getY, which are relative to its
                // parent, truncated to whole pixels, so 12.7 becomes 12.
                host.startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(this.anchorView, (int) this.anchorView.getX(), (int) this.anchorView.getY(), this.anchorView.getWidth(), this.anchorView.getHeight()).toBundle());
                break;
            }
            default:
                AdManager.adIntervalTimer.start();
                host.startActivity(new Intent(host.context, ExtractText.class), ActivityOptionsCompat.makeScaleUpAnimation(this.anchorView, (int) this.anchorView.getX(), (int) this.anchorView.getY(), this.anchorView.getWidth(), this.anchorView.getHeight()).toBundle());
        }
    }
}
