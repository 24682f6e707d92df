/*
 * Handles the result of a PDF conversion on the URL screen. A failure prints the stack trace and
 * shows an "Error" toast. A success either opens the preview of the produced file or first shows
 * an interstitial ad. The ad path is taken only when none of the seven subscription or ad-free
 * flags reads "true", the full-ad flag reads "show" and the ad interval flag is set.
 */
package app.convert;

import android.net.Uri;
import android.widget.Toast;

import com.tallator.pdfview.editdocument.fennelin.HtmlToPdf.UrlToPDF;

import app.AppPrefs;
import app.ads.AdManager;
import app.ads.FacebookAdManager;
import app.common.TaskRunner;
import app.transport.runtime.DelegatingTask;

import java.io.File;

import webpdf.PdfConversion;

public class ConvertCallback implements PdfConversion.PdfConvertListener {

    /**
     * Output file fixed at construction; onSuccess previews the file it is handed, not this one.
     */
    public final File file;
    public final UrlToPDF activity;

    public ConvertCallback(UrlToPDF activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(File file) {
        Uri.fromFile(this.file);

        // Any single flag equal to "true", or a full-ad value other than "show", skips ads and
        // goes straight to the preview.
        if (!AppPrefs.getActiveWeekly().equals("true")
                &&
                !AppPrefs.getActiveMonthly().equals("true")
                &&
                !AppPrefs.getActiveYearly().equals("true")
                &&
                !AppPrefs.getAdsOneDay().equals("true")
                &&
                !AppPrefs.getAdsThreeDay().equals("true")
                &&
                !AppPrefs.getAdsSevenDay().equals("true")
                &&
                !AppPrefs.getAdsThirtyDay().equals("true")
                &&
                AppPrefs.getFullShow().equals("show")
                ) {

            // Ad name "g" shows the ad through AdManager with the activity, and any other value
            // uses FacebookAdManager. Both receive this callback and the converted file wrapped in
            // a task object.
            if (AppPrefs.getAdsName().equals("g")) {

                if (AdManager.adIntervalPassed) {
                    AdManager.showInterstitialAd(activity, new TaskRunner(this, file));
                } else {
                    UrlToPDF.openPreview(activity,file.getAbsolutePath());
                }


            } else {

                if (AdManager.adIntervalPassed) {
                    FacebookAdManager.showInterstitialAd(new DelegatingTask(this, file));
                } else {
                    UrlToPDF.openPreview(activity,file.getAbsolutePath());
                }
            }
        } else {
            UrlToPDF.openPreview(activity,file.getAbsolutePath());
        }
    }

}
