/*
 * Finishes one of three file tools once their work is done. Each constructor stores the activity,
 * whether a file was written, its path and a kind code. run casts the target back and calls the
 * matching onFinished. Every overload first closes the activity's dialog, then reports success or
 * failure with a snackbar and records successful outputs through DatabaseHelper. The InvertPDF and
 * MergePDF overloads then check the subscription and ad-free flags in AppPrefs. They either show
 * an interstitial, whose callback opens the preview later, or open the preview at once.
 */
package pdf.tool.listeners;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.tallator.pdfview.editdocument.fennelin.Database.DatabaseHelper;
import com.tallator.pdfview.editdocument.fennelin.ExtractTextImage.ExtractImage;
import com.tallator.pdfview.editdocument.fennelin.InvertPdf.InvertPDF;
import com.tallator.pdfview.editdocument.fennelin.MergePdf.MergePDF;
import com.tallator.pdfview.editdocument.fennelin.R;

import tasks.PreviewAfterAdCallback;
import app.ads.AdManager;
import app.ads.FacebookAdManager;
import app.AppPrefs;
import app.common.TaskRunner;
import app.listeners.MultiActionViewListener;
import app.toolmenu.ActionClickListener;

/**
 * One Runnable serves three activities. kind records which constructor was used and picks the
 * matching onFinished overload for target.
 */
public final class ToolResultRunnable implements Runnable {
    /**
     * 0 for ExtractImage, 1 for InvertPDF, 2 for MergePDF. It is fixed by the constructor, so the
     * cast in run matches the stored target.
     */
    public final int kind;

    /**
     * True when the tool produced its file; it chooses which snackbar is shown and whether a
     * history record is written.
     */
    public final boolean success;
    /**
     * Output file path, used for the history record, the view button and the preview.
     */
    public final String path;
    /**
     * Held as Object so one field serves all three activity types; only run casts it, using kind.
     */
    public final Object target;

    public ToolResultRunnable(ExtractImage activity, boolean success, String path) {
        this.kind = 0;
        this.target = activity;
        this.success = success;
        this.path = path;
    }

    public ToolResultRunnable(InvertPDF activity, boolean success, String path) {
        this.kind = 1;
        this.target = activity;
        this.success = success;
        this.path = path;
    }

    public ToolResultRunnable(MergePDF activity, boolean success, String path) {
        this.kind = 2;
        this.target = activity;
        this.success = success;
        this.path = path;
    }

    @Override
    public final void run() {
        // Any kind other than 0 or 1 is treated as MergePDF.
        switch (this.kind) {
            // A kind that did not match its target's type would fail this cast with
            // ClassCastException; the three constructors keep the two in step.
            case 0: onFinished((ExtractImage) this.target, this.success, this.path);
                return;
            case 1: onFinished((InvertPDF) this.target, this.success, this.path);
                return;
            default: onFinished((MergePDF) this.target, this.success, this.path);
                return;
        }
    }

    /**
     * ExtractImage outcome: no preview or ad follows, only the snackbar and, on success, the
     * stored record.
     */
    private static void onFinished(ExtractImage extractImage, boolean success, String path) {
        // The progress dialog is dismissed for both outcomes before anything else.
        extractImage.progressDialog.dismiss();
        if (!success) {
            Snackbar.make(extractImage.findViewById(android.R.id.content), extractImage.findViewById(android.R.id.content).getResources().getText(R.string.snackbar_invert_unsuccessful), Snackbar.LENGTH_LONG).show();
            return;
        }
        // A history record is stored only on success.
        new DatabaseHelper(extractImage).insertRecord(path, extractImage.getString(R.string.snackbar_invert_successfull));
        Snackbar.make(extractImage.findViewById(android.R.id.content), extractImage.findViewById(android.R.id.content).getResources().getText(R.string.snackbar_pdfCreated), Snackbar.LENGTH_LONG).show();
    }

    /**
     * InvertPDF outcome. Example: success is true, all plan and ad-free flags are "false",
     * full-show is "show", the ads name is "g" and the interval has passed. The record is stored,
     * the view button armed and the AdManager interstitial shown. Had the interval not passed,
     * openPreview would run instead.
     */
    private static void onFinished(InvertPDF invertPDF, boolean success, String path) {
        invertPDF.loadingDialog.dismiss();
        // On failure the method returns here, so the button, filePath and preview are left
        // untouched.
        if (!success) {
            Snackbar.make(invertPDF.findViewById(android.R.id.content), invertPDF.findViewById(android.R.id.content).getResources().getText(R.string.snackbar_invert_unsuccessful), Snackbar.LENGTH_LONG).show();
            return;
        }
        new DatabaseHelper(invertPDF).insertRecord(path, invertPDF.getString(R.string.snackbar_invert_successfull));
        // The button then opens the produced file at path.
        invertPDF.viewPdfButton.setVisibility(View.VISIBLE);
        invertPDF.viewPdfButton.setOnClickListener(new ActionClickListener(invertPDF, path));
        // Cleared so that the next run needs a newly selected file.
        invertPDF.filePath = null;
        // Any flag set to "true" means no ad, and the result is shown directly. An ad is tried
        // only when full-show is "show" and an ad is loading. "g" selects the interstitial path,
        // anything else the other loader.
        if (!AppPrefs.getActiveWeekly().equals("true") && !AppPrefs.getActiveMonthly().equals("true") && !AppPrefs.getActiveYearly().equals("true")) {
            if (!AppPrefs.getAdsOneDay().equals("true") && !AppPrefs.getAdsThreeDay().equals("true") && !AppPrefs.getAdsSevenDay().equals("true")) {
                if (!AppPrefs.getAdsThirtyDay().equals("true")) {
                    if (AppPrefs.getFullShow().equals("show")) {
                        if (AppPrefs.getAdsName().equals("g")) {
                            // adIntervalPassed is a shared static flag in AdManager, read for both
                            // ad providers.
                            if (AdManager.adIntervalPassed) {
                                // On an ad path this method returns without calling openPreview.
                                // The runnable receives the activity and path instead.
                                AdManager.showInterstitialAd(invertPDF, new PreviewAfterAdCallback(invertPDF, path));
                                return;
                            }
                        } else if (AdManager.adIntervalPassed) {
                            FacebookAdManager.showInterstitialAd(new PreviewAfterAdCallback(invertPDF, path));
                            return;
                        }
                    }
                    // Every path that shows no ad calls openPreview exactly once.
                    invertPDF.openPreview(path);
                    return;
                }
            }
        }
        invertPDF.openPreview(path);
    }

    /**
     * MergePDF outcome. Unlike the InvertPDF overload, a failure does not return early: the reset
     * and the ad gate below run for both outcomes, so openPreview or an ad follows with path as
     * given.
     */
    private static void onFinished(MergePDF mergePDF, boolean success, String path) {
        // Dismissed first, whatever the outcome.
        mergePDF.progressDialog.dismiss();
        if (success) {
            Snackbar snackbar = Snackbar.make(mergePDF.findViewById(android.R.id.content), mergePDF.findViewById(android.R.id.content).getResources().getText(R.string.pdf_merged), Snackbar.LENGTH_LONG);
            // The snackbar's view action opens path through MultiActionViewListener when tapped.
            snackbar.setAction(R.string.snackbar_viewAction, new MultiActionViewListener(mergePDF, path));
            snackbar.show();
            // The record is stored only on success, after the snackbar with its view action.
            new DatabaseHelper(mergePDF).insertRecord(path, mergePDF.getString(R.string.created));
        } else {
            Snackbar.make(mergePDF.findViewById(android.R.id.content), mergePDF.findViewById(android.R.id.content).getResources().getText(R.string.file_access_error), Snackbar.LENGTH_LONG).show();
        }
        // The selection, list display and password flag are reset for both outcomes, before any ad
        // or result is shown.
        mergePDF.selectedPaths.clear();
        mergePDF.filesAdapter.notifyDataSetChanged();
        mergePDF.passwordEnabled = false;
        // Called after passwordEnabled is cleared, so it sees the reset flag.
        mergePDF.setupOptionsList();
        // Same gate as for InvertPDF, but each provider gets a different runnable class.
        if (!AppPrefs.getActiveWeekly().equals("true") && !AppPrefs.getActiveMonthly().equals("true") && !AppPrefs.getActiveYearly().equals("true")) {
            if (!AppPrefs.getAdsOneDay().equals("true") && !AppPrefs.getAdsThreeDay().equals("true") && !AppPrefs.getAdsSevenDay().equals("true")) {
                if (!AppPrefs.getAdsThirtyDay().equals("true")) {
                    if (AppPrefs.getFullShow().equals("show")) {
                        if (AppPrefs.getAdsName().equals("g")) {
                            if (AdManager.adIntervalPassed) {
                                AdManager.showInterstitialAd(mergePDF, new PreviewAfterAdCallback(mergePDF, path));
                                return;
                            }
                        } else if (AdManager.adIntervalPassed) {
                            FacebookAdManager.showInterstitialAd(new TaskRunner(mergePDF, path));
                            return;
                        }
                    }
                    // Reached when full-show is not "show" or the ad interval has not passed.
                    mergePDF.openPreview(path);
                    return;
                }
            }
        }
        mergePDF.openPreview(path);
    }
}
