/*
 * Runs once an ad flow reports that it has finished, then opens ShowConvertImage for the folder at
 * the stored position in the PDFtoJPG activity's folder list. It implements both ad managers'
 * callback interfaces, so either flow can resume the same navigation. Before launching it restarts
 * the shared ad interval timer, and it starts the screen for a result with request code 3.
 */
package app.pdfconvert;

import android.content.Intent;

import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.PDFtoJPG;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.ShowConvertImage;

import app.ads.AdManager;
import app.ads.FacebookAdManager;

import java.util.Objects;

/**
 * Continues opening a folder after an ad flow. The kind records which flow started it, but both
 * kinds do the same thing.
 */
public final class ShowConvertImageCallback implements AdManager.AdFlowCallback, FacebookAdManager.AdFlowCallback {
    /**
     * Only 0 has its own case; every other value goes to the default branch.
     */
    public final int kind;
    public final PDFtoJPG activity;
    /**
     * Index into activity.folderList, stored when the callback is created.
     */
    public final int position;

    public ShowConvertImageCallback(PDFtoJPG activity, int position, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onFinished() {
        Intent intent;
        int kind = this.kind;
        int position = this.position;
        PDFtoJPG activity = this.activity;
        switch (kind) {
            case 0:
                // Throws NullPointerException here if the activity is missing, before any side
                // effect.
                Objects.requireNonNull(activity);
                // The timer is restarted before the next screen launches.
                AdManager.adIntervalTimer.start();
                intent = new Intent(activity, ShowConvertImage.class);
                // The position is read from folderList when the callback runs, not when the user
                // clicked. If the list changes in between, a different folder opens or the index
                // fails.
                intent.putExtra("Folder_Path", activity.folderList.get(position).getFolder_path());
                intent.putExtra("Folder_Name", activity.folderList.get(position).getFolder_name());
                // Request code 3 identifies this screen's result when it returns to the activity.
                activity.startActivityForResult(intent, 3);
                return;
            default:
                // Same steps as kind 0.
                Objects.requireNonNull(activity);
                AdManager.adIntervalTimer.start();
                intent = new Intent(activity, ShowConvertImage.class);
                intent.putExtra("Folder_Path", activity.folderList.get(position).getFolder_path());
                intent.putExtra("Folder_Name", activity.folderList.get(position).getFolder_name());
                activity.startActivityForResult(intent, 3);
                return;
        }
    }
}
