/*
 * Stores one of three activities with the output path. onFinished casts by kind and calls that
 * activity's openPreview, without touching AdManager's interval timer.
 */
package tasks;

import com.tallator.pdfview.editdocument.fennelin.InvertPdf.InvertPDF;
import com.tallator.pdfview.editdocument.fennelin.MergePdf.MergePDF;
import com.tallator.pdfview.editdocument.fennelin.RemovePage.RemovePages;

import app.ads.AdManager;
import app.ads.FacebookAdManager;

/**
 * Runs once the interstitial shown after a tool has closed: opens the tool's output in the
 * preview screen. kind records which constructor ran.
 */
public final class PreviewAfterAdCallback implements AdManager.AdFlowCallback, FacebookAdManager.AdFlowCallback {
    /**
     * 0 for RemovePages, 1 for InvertPDF, 2 for MergePDF; set only by the constructors.
     */
    public final int kind;
    public final Object activity;
    /**
     * The output file opened once the ad closes.
     */
    public final String path;

    public PreviewAfterAdCallback(RemovePages activity, String path) {
        this.kind = 0;
        this.activity = activity;
        this.path = path;
    }

    public PreviewAfterAdCallback(InvertPDF activity, String path) {
        this.kind = 1;
        this.activity = activity;
        this.path = path;
    }

    public PreviewAfterAdCallback(MergePDF activity, String path) {
        this.kind = 2;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onFinished() {
        // Any kind other than 0 or 1 is cast to MergePDF. kind and activity always come from the
        // same constructor, so the cast matches.
        switch (kind) {
            case 0:
                ((RemovePages) activity).openPreview(path);
                break;
            case 1:
                ((InvertPDF) activity).openPreview(path);
                break;
            default:
                ((MergePDF) activity).openPreview(path);
        }
    }
}
