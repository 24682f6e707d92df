package pdf.tool.listeners;

import com.google.android.material.snackbar.Snackbar;
import com.tallator.pdfview.editdocument.fennelin.Database.DatabaseHelper;
import com.tallator.pdfview.editdocument.fennelin.ExtractTextImage.ExtractImage;
import com.tallator.pdfview.editdocument.fennelin.InvertPdf.InvertPDF;
import com.tallator.pdfview.editdocument.fennelin.MergePdf.MergePDF;
import com.tallator.pdfview.editdocument.fennelin.R;

import tasks.PreviewAfterAdCallback;
import app.ads.AdManager;
import app.ads.NativeAdLoader;
import app.AppPrefs;
import app.common.TaskRunner;
import app.listeners.MultiActionViewListener;
import app.toolmenu.ActionClickListener;

/**
 * One Runnable serves three activities. kind records which constructor was used and picks the
 * matching onFinished overload for target.
 */
public final class ExtractResultRunnable implements Runnable {
    public final int kind;

    public final boolean success;
    public final String path;
    public final Object target;

    public ExtractResultRunnable(ExtractImage activity, boolean success, String str) {
        this.kind = 0;
        this.target = activity;
        this.success = success;
        this.path = str;
    }

    public ExtractResultRunnable(InvertPDF activity, boolean success, String str) {
        this.kind = 1;
        this.target = activity;
        this.success = success;
        this.path = str;
    }

    public ExtractResultRunnable(MergePDF activity, boolean success, String str) {
        this.kind = 2;
        this.target = activity;
        this.success = success;
        this.path = str;
    }

    @Override
    public final void run() {
        // Any kind other than 0 or 1 is treated as MergePDF.
        switch (this.kind) {
            case 0: onFinished((ExtractImage) this.target, this.success, this.path);
                return;
            case 1: onFinished((InvertPDF) this.target, this.success, this.path);
                return;
            default: onFinished((MergePDF) this.target, this.success, this.path);
                return;
        }
    }

    private static void onFinished(ExtractImage extractImage, boolean success, String str) {
        // The progress dialog is dismissed for both outcomes before anything else.
        extractImage.progressDialog.dismiss();
        if (!success) {
            // Duration 0 is Snackbar.LENGTH_LONG.
            Snackbar.make(extractImage.findViewById(android.R.id.content), extractImage.findViewById(android.R.id.content).getResources().getText(R.string.snackbar_invert_unsuccessful), 0).show();
            return;
        }
        // A history record is stored only on success.
        new DatabaseHelper(extractImage).insertRecord(str, extractImage.getString(R.string.snackbar_invert_successfull));
        Snackbar.make(extractImage.findViewById(android.R.id.content), extractImage.findViewById(android.R.id.content).getResources().getText(R.string.snackbar_pdfCreated), 0).show();
    }

    private static void onFinished(InvertPDF invertPDF, boolean success, String str) {
        invertPDF.loadingDialog.dismiss();
        if (!success) {
            Snackbar.make(invertPDF.findViewById(android.R.id.content), invertPDF.findViewById(android.R.id.content).getResources().getText(R.string.snackbar_invert_unsuccessful), 0).show();
            return;
        }
        new DatabaseHelper(invertPDF).insertRecord(str, invertPDF.getString(R.string.snackbar_invert_successfull));
        // 0 is View.VISIBLE. The button then opens the produced file at str.
        invertPDF.viewPdfButton.setVisibility(0);
        invertPDF.viewPdfButton.setOnClickListener(new ActionClickListener(invertPDF, str));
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
                            if (AdManager.isAdLoading) {
                                // On an ad path this method returns without calling openPreview.
                                // The runnable receives the activity and path instead.
                                AdManager.showInterstitialAd(invertPDF, new PreviewAfterAdCallback(invertPDF, str));
                                return;
                            }
                        } else if (AdManager.isAdLoading) {
                            NativeAdLoader.showInterstitialAd(new PreviewAfterAdCallback(invertPDF, str));
                            return;
                        }
                    }
                    // Every path that shows no ad calls openPreview exactly once.
                    invertPDF.openPreview(str);
                    return;
                }
            }
        }
        invertPDF.openPreview(str);
    }

    private static void onFinished(MergePDF mergePDF, boolean success, String str) {
        // Dismissed first, whatever the outcome.
        mergePDF.passwordDialog.dismiss();
        if (success) {
            Snackbar snackbar = Snackbar.make(mergePDF.findViewById(android.R.id.content), mergePDF.findViewById(android.R.id.content).getResources().getText(R.string.pdf_merged), 0);
            snackbar.setAction(R.string.snackbar_viewAction, new MultiActionViewListener(mergePDF, str));
            snackbar.show();
            // The record is stored only on success, after the snackbar with its view action.
            new DatabaseHelper(mergePDF).insertRecord(str, mergePDF.getString(R.string.created));
        } else {
            Snackbar.make(mergePDF.findViewById(android.R.id.content), mergePDF.findViewById(android.R.id.content).getResources().getText(R.string.file_access_error), 0).show();
        }
        // The selection, list display and password flag are reset for both outcomes, before any ad
        // or result is shown.
        mergePDF.selectedPaths.clear();
        mergePDF.filesAdapter.notifyDataSetChanged();
        mergePDF.passwordEnabled = false;
        mergePDF.setupOptionsList();
        // Same gate as for InvertPDF, but each provider gets a different runnable class.
        if (!AppPrefs.getActiveWeekly().equals("true") && !AppPrefs.getActiveMonthly().equals("true") && !AppPrefs.getActiveYearly().equals("true")) {
            if (!AppPrefs.getAdsOneDay().equals("true") && !AppPrefs.getAdsThreeDay().equals("true") && !AppPrefs.getAdsSevenDay().equals("true")) {
                if (!AppPrefs.getAdsThirtyDay().equals("true")) {
                    if (AppPrefs.getFullShow().equals("show")) {
                        if (AppPrefs.getAdsName().equals("g")) {
                            if (AdManager.isAdLoading) {
                                AdManager.showInterstitialAd(mergePDF, new PreviewAfterAdCallback(mergePDF, str));
                                return;
                            }
                        } else if (AdManager.isAdLoading) {
                            NativeAdLoader.showInterstitialAd(new TaskRunner(mergePDF, str));
                            return;
                        }
                    }
                    mergePDF.openPreview(str);
                    return;
                }
            }
        }
        mergePDF.openPreview(str);
    }
}
