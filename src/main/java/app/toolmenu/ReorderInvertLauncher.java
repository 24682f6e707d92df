package app.toolmenu;

import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import app.ads.NativeAdLoader;

import com.tallator.pdfview.editdocument.fennelin.InvertPdf.InvertPDF;
import com.tallator.pdfview.editdocument.fennelin.RemovePage.RemovePages;

import java.util.Objects;

import androidx.core.app.ActivityOptionsCompat;

/**
 * Runs once the native-ad callback fires. It opens one of two tool screens, scaling the new screen
 * up out of the anchor view.
 */
public final class ReorderInvertLauncher implements NativeAdLoader.NativeAdCallbackListener {
    // 0 opens the reorder screen, any other value the invert screen
    public final int launchType;
    public final ToolsFragment fragment;
    public final View anchor;

    public ReorderInvertLauncher(ToolsFragment toolsfragment, View view, int launchType) {
        this.launchType = launchType;
        this.fragment = toolsfragment;
        this.anchor = view;
    }

    @Override
    public final void onFinished() {
        switch (this.launchType) {
            case 0:
                ToolsFragment toolsfragment = this.fragment;
                View view = this.anchor;
                // Throws NullPointerException when no fragment was given, before the timer starts
                // or any intent is built.
                Objects.requireNonNull(toolsfragment);
                // Both branches start the shared ad dismiss timer before launching, so it keeps
                // running while the tool screen is open.
                AdManager.dismissTimer.start();
                Intent intent1 = new Intent(toolsfragment.context, RemovePages.class);
                // RemovePages receives the label "Reorder pages" under "bundle_data"; the invert
                // branch passes no extras.
                intent1.putExtra("bundle_data", "Reorder pages");
                // The animation starts at the anchor's position and size, so the anchor should
                // already be laid out; an unmeasured view grows from a zero-size rect.
                toolsfragment.startActivity(intent1, ActivityOptionsCompat.makeScaleUpAnimation(view, (int) view.getX(), (int) view.getY(), view.getWidth(), view.getHeight()).toBundle());
                return;
            default:
                ToolsFragment toolsfragment2 = this.fragment;
                View view2 = this.anchor;
                Objects.requireNonNull(toolsfragment2);
                AdManager.dismissTimer.start();
                Intent intent2 = new Intent(toolsfragment2.context, InvertPDF.class);
                toolsfragment2.startActivity(intent2, ActivityOptionsCompat.makeScaleUpAnimation(view2, (int) view2.getX(), (int) view2.getY(), view2.getWidth(), view2.getHeight()).toBundle());
                return;
        }
    }
}
