/*
 * Keeps FacebookAdManager's interstitial state current. A load success or error clears
 * isAdLoading, and a dismissal runs and clears the pending callback, then reloads the same ad
 * object.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialEventListener implements InterstitialAdListener {
    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (FacebookAdManager.pendingCallback != null) {
            FacebookAdManager.pendingCallback.onFinished();
            FacebookAdManager.pendingCallback = null;
        }
        FacebookAdManager.interstitialAd.loadAd();
        // Set after loadAd, so the flag stays true until onAdLoaded or onError clears it.
        FacebookAdManager.isAdLoading = true;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        FacebookAdManager.isAdLoading = false;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        FacebookAdManager.isAdLoading = false;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
