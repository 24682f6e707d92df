package com.tallator.pdfview.editdocument.fennelin.HtmlToPdf;

import app.ads.AdManager;
import app.ads.FacebookAdManager;
import converter.PdfConverter;
import runnables.AdClosedPreviewCallback;
import app.AppPrefs;

import android.widget.Toast;

import java.io.File;

/**
 * Receives PdfConverter results for HTMLPDF and opens the preview, possibly after an interstitial.
 */
public class ConvertCallback implements PdfConverter.PdfConvertListener {

    public final HTMLPDF activity;

    public ConvertCallback(HTMLPDF activity) {
        this.activity = activity;
    }

    /**
     * Interstitial gating uses getFullShow, not the banner flag. Both providers are gated on
     * AdManager.adIntervalPassed.
     */
    @Override
    public void onConvertSuccess(final File file) {
        // Show an interstitial before the preview when ads are enabled and one is ready
        if (!AppPrefs.getActiveWeekly().equals("true") && !AppPrefs.getActiveMonthly().equals("true")
                && !AppPrefs.getActiveYearly().equals("true") && !AppPrefs.getAdsOneDay().equals("true")
                && !AppPrefs.getAdsThreeDay().equals("true") && !AppPrefs.getAdsSevenDay().equals("true")
                && !AppPrefs.getAdsThirtyDay().equals("true") && AppPrefs.getFullShow().equals("show")) {
            if (AppPrefs.getAdsName().equals("g")) {
                if (AdManager.adIntervalPassed) {
                    // Returns here, so the preview is opened only through AdClosedPreviewCallback, which
                    // receives the file.
                    AdManager.showInterstitialAd(activity, new AdClosedPreviewCallback(this, file));
                    return;
                }
                // With "g" and no ad loading, the preview opens at once.
                HTMLPDF.openPreview(activity, file.getAbsolutePath());
                return;
            }
            if (AdManager.adIntervalPassed) {
                FacebookAdManager.showInterstitialAd(new AdClosedPreviewCallback(this, file));
                return;
            }
        }
        // Reached when ads are off, or when a non-"g" provider has no ad loading.
        HTMLPDF.openPreview(activity, file.getAbsolutePath());
    }

    /**
     * Logs the error and shows a short message; the screen stays open.
     */
    @Override 
    public void onConvertError(Exception e) {
        e.printStackTrace();
        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
    }
}
