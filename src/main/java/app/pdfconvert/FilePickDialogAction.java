/*
 * Callback given to both ad managers when FilePickActionListener puts opening a file behind an
 * interstitial. It restarts the ad interval timer, opens PDFViewerActivity with the file path and
 * closes the sheet.
 */
package app.pdfconvert;

import android.content.Intent;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tallator.pdfview.editdocument.fennelin.PDFView.PDFViewerActivity;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.FilePick;

import app.ads.AdManager;
import app.ads.FacebookAdManager;

/**
 * Completes the deferred viewer launch once an ad flow ends. onFinished ignores action, so the
 * AdManager (0) and FacebookAdManager (1) paths end the same way.
 */
public final class FilePickDialogAction implements AdManager.AdFlowCallback, FacebookAdManager.AdFlowCallback {
    public final int action;
    public final FilePick activity;
    public final String filePath;
    public final BottomSheetDialog sheet;

    public FilePickDialogAction(FilePick activity, String filePath, BottomSheetDialog sheet, int action) {
        this.action = action;
        this.activity = activity;
        this.filePath = filePath;
        this.sheet = sheet;
    }

    @Override
    public final void onFinished() {
        FilePick activity = this.activity;
        String filePath = this.filePath;
        BottomSheetDialog sheet = this.sheet;
        // Restarting the timer here starts a new wait before AdManager.adIntervalPassed can allow
        // the next ad.
        AdManager.adIntervalTimer.start();
        Intent intent = new Intent(activity, PDFViewerActivity.class);
        intent.putExtra("PDFLOCATION", filePath);
        activity.startActivity(intent);
        // On the ad path, this is the only place the sheet is dismissed, because the listener
        // returned with it still open.
        sheet.dismiss();
    }
}
