/*
 * host is either a ConvertCallback or a RotatePdfHelper, chosen by the constructor used. The File
 * constructor keeps the file's absolute path.
 */
package runnables;

import com.tallator.pdfview.editdocument.fennelin.HtmlToPdf.ConvertCallback;
import com.tallator.pdfview.editdocument.fennelin.HtmlToPdf.HTMLPDF;

import java.io.File;

import app.RotatePdfHelper;
import app.ads.AdManager;
import app.ads.FacebookAdManager;

/**
 * Runs once the interstitial shown after a tool has closed: restarts the ad timer and opens the
 * tool's output in the preview screen, as the other after-ad callbacks do.
 */
public final class AdClosedPreviewCallback implements AdManager.AdFlowCallback, FacebookAdManager.AdFlowCallback {
    public final Object host;
    public final String path;

    public AdClosedPreviewCallback(ConvertCallback callback, File file) {
        this.host = callback;
        this.path = file.getAbsolutePath();
    }

    public AdClosedPreviewCallback(RotatePdfHelper helper, String path) {
        this.host = helper;
        this.path = path;
    }

    @Override
    public void onFinished() {
        // The timer restarts before the preview opens, for either host.
        AdManager.adIntervalTimer.start();
        // Anything not a ConvertCallback is cast to RotatePdfHelper, which the two constructors
        // guarantee. The ConvertCallback branch opens through HTMLPDF's static openPreview with
        // the callback's activity.
        if (host instanceof ConvertCallback) {
            HTMLPDF.openPreview(((ConvertCallback) host).activity, path);
        } else {
            ((RotatePdfHelper) host).openPreview(path);
        }
    }
}
