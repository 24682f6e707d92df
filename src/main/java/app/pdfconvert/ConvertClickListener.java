/*
 * Handles taps on bottom-sheet actions in the PDF-to-JPG screen, in one of two modes chosen by
 * which constructor built the listener. Mode 0 stores the tapped position on the activity, then
 * opens ShowConvertImage for that folder with request code 3. It does this either at once or
 * through an interstitial callback, depending on stored preferences and the ad interval flag. Mode
 * 1 starts or extends a selection of positions for deletion, and both modes close the sheet at the
 * end.
 */
package app.pdfconvert;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import app.AppPrefs;
import app.ads.AdManager;
import app.ads.FacebookAdManager;
import app.listeners.MultiActionDialogListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.PDFtoJPG;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.ShowConvertImage;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.util.ArrayList;

public final class ConvertClickListener implements View.OnClickListener {
    /** 0: open the converted images, 1: start selecting images for deletion. */
    public final int kind;
    public final PDFtoJPG activity;
    public final int position;
    public final BottomSheetDialog sheet;

    /**
     * Argument order picks the mode: position before sheet gives kind 0, the opening action.
     */
    public ConvertClickListener(PDFtoJPG activity, int position, BottomSheetDialog sheet) {
        this.kind = 0;
        this.activity = activity;
        this.position = position;
        this.sheet = sheet;
    }

    /**
     * Sheet before position gives kind 1, the delete-selection action.
     */
    public ConvertClickListener(PDFtoJPG activity, BottomSheetDialog sheet, int position) {
        this.kind = 1;
        this.activity = activity;
        this.sheet = sheet;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        int kind = this.kind;
        int position = this.position;
        PDFtoJPG activity = this.activity;
        switch (kind) {
            case 0:
                BottomSheetDialog dialog = this.sheet;
                // Set before any branch, so it holds the position even on the paths where an ad
                // runs first.
                activity.pendingPosition = position;
                // Each preference is a string compared with "true", and any one match skips ads.
                // For example, with only the monthly flag set to "true", the images open directly.
                if (AppPrefs.getActiveWeekly().equals("true") || AppPrefs.getActiveMonthly().equals("true") || AppPrefs.getActiveYearly().equals("true") || AppPrefs.getAdsOneDay().equals("true") || AppPrefs.getAdsThreeDay().equals("true") || AppPrefs.getAdsSevenDay().equals("true") || AppPrefs.getAdsThirtyDay().equals("true")) {
                    intent = new Intent(activity, ShowConvertImage.class);
                    // position indexes folderList directly, so it must be within that list's
                    // bounds.
                    intent.putExtra("Folder_Path", activity.folderList.get(position).getFolder_path());
                    intent.putExtra("Folder_Name", activity.folderList.get(position).getFolder_name());
                    // Request code 3 is the same one ShowConvertImageCallback uses, so results come back
                    // the same way whether or not an ad ran.
                    activity.startActivityForResult(intent, 3);
                } else {
                    // Any value other than "show" opens the images with no ad.
                    if (AppPrefs.getFullShow().equals("show")) {
                        // "g" uses the AdManager interstitial. Any other name uses FacebookAdManager.
                        // Both reach the same ShowConvertImageCallback, with kind 0 or 1.
                        if (AppPrefs.getAdsName().equals("g")) {
                            // While the interval has not passed, no ad is shown and the images
                            // open directly; the other ad branch below checks the same AdManager
                            // flag.
                            if (AdManager.adIntervalPassed) {
                                AdManager.showInterstitialAd(activity, new ShowConvertImageCallback(activity, position, 0));
                            } else {
                                intent = new Intent(activity, ShowConvertImage.class);
                                intent.putExtra("Folder_Path", activity.folderList.get(position).getFolder_path());
                                intent.putExtra("Folder_Name", activity.folderList.get(position).getFolder_name());
                                activity.startActivityForResult(intent, 3);
                            }
                        } else if (AdManager.adIntervalPassed) {
                            FacebookAdManager.showInterstitialAd(new ShowConvertImageCallback(activity, position, 1));
                        } else {
                            intent = new Intent(activity, ShowConvertImage.class);
                            intent.putExtra("Folder_Path", activity.folderList.get(position).getFolder_path());
                            intent.putExtra("Folder_Name", activity.folderList.get(position).getFolder_name());
                            activity.startActivityForResult(intent, 3);
                        }
                    } else {
                        intent = new Intent(activity, ShowConvertImage.class);
                        intent.putExtra("Folder_Path", activity.folderList.get(position).getFolder_path());
                        intent.putExtra("Folder_Name", activity.folderList.get(position).getFolder_name());
                        activity.startActivityForResult(intent, 3);
                    }
                }
                // Reached on every kind 0 path, after the screen is launched or the ad callback is
                // handed over.
                dialog.dismiss();
                return;
            // The constructors only ever set kinds 0 and 1, so this branch serves kind 1.
            default:
                BottomSheetDialog sheet = this.sheet;
                // Only the first selecting click makes a fresh list and shows the dialog. Later
                // clicks only toggle, until busy is cleared.
                if (!activity.busy) {
                    activity.selectedPositions = new ArrayList<>();
                    activity.busy = true;
                    // Confirming hands the sheet to MultiActionDialogListener, while cancelling
                    // only closes the dialog. Any dismissal clears busy, so the next selecting
                    // click starts a new list.
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.delete_image))
                            .setPositiveButton(activity.getString(R.string.delete_text), new MultiActionDialogListener(activity, sheet))
                            .setNegativeButton(activity.getString(R.string.cancel), null)
                            .setOnDismissListener(closed -> activity.busy = false)
                            .show();
                }
                // Runs on every click, including the one that created the list, so the first
                // tapped item is also toggled in the new list.
                activity.toggleSelection(position);
                sheet.dismiss();
                return;
        }
    }
}
