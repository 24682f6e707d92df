/*
 * Runs after the ad flow finishes and turns the stored launch type into a screen start from
 * ToolsFragment. onFinished picks the target screen from launchType, starts
 * AdManager.adIntervalTimer, then starts the activity through the fragment with a scale-up
 * transition sized to the anchor view. The fragment, anchor and launch type are fixed at
 * construction, so each instance serves one tap.
 */
package app.toolmenu;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import app.ads.FacebookAdManager;

import com.tallator.pdfview.editdocument.fennelin.ExtractTextImage.ExtractText;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.FilePick;

import java.util.Objects;

import androidx.core.app.ActivityOptionsCompat;

/**
 * Runs once the Facebook ad callback fires. It opens either the PDF file picker or the text
 * extraction screen, scaling the new screen up from the anchor view.
 */
public final class PdfExtractLauncher implements FacebookAdManager.AdFlowCallback {
    // 0 opens the PDF file picker, any other value the text extraction screen
    public final int launchType;
    /**
     * Supplies both the context for the Intent and the startActivity call; a null fragment makes
     * onFinished throw NullPointerException before the timer starts.
     */
    public final ToolsFragment fragment;
    public final View anchor;

    public PdfExtractLauncher(ToolsFragment fragment, View anchor, int launchType) {
        this.launchType = launchType;
        this.fragment = fragment;
        this.anchor = anchor;
    }

    @Override
    public final void onFinished() {
        switch (this.launchType) {
            case 0:
                ToolsFragment fragment = this.fragment;
                View view = this.anchor;
                Objects.requireNonNull(fragment);
                AdManager.adIntervalTimer.start();
                Intent intent = new Intent(fragment.context, FilePick.class);
                // The picker receives a limit of 1 under MaxNumber and a suffix list holding only
                // "pdf".
                intent.putExtra("MaxNumber", 1);
                intent.putExtra("Suffix", new String[]{"pdf"});
                // The new screen grows from a box at the anchor's x and y with the anchor's width
                // and height, so a 120 by 80 anchor at (30, 200) scales up from that box.
                fragment.startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(view, (int) view.getX(), (int) view.getY(), view.getWidth(), view.getHeight()).toBundle());
                return;
            default:
                ToolsFragment extractFragment = this.fragment;
                View extractAnchor = this.anchor;
                Objects.requireNonNull(extractFragment);
                AdManager.adIntervalTimer.start();
                extractFragment.startActivity(new Intent(extractFragment.context, ExtractText.class), ActivityOptionsCompat.makeScaleUpAnimation(extractAnchor, (int) extractAnchor.getX(), (int) extractAnchor.getY(), extractAnchor.getWidth(), extractAnchor.getHeight()).toBundle());
                return;
        }
    }
}
