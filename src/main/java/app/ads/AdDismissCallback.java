/*
 * Closes out a shown interstitial in AdManager's shared state. On dismissal or a failed show it
 * drops the spent ad, runs and clears the waiting callback once, then loads the next interstitial
 * with the stored context.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdDismissCallback extends FullScreenContentCallback {
    public final Context owner;

    public AdDismissCallback(Context owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }


    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared before the reload, so a show attempt in the meantime finds no ad and runs its
        // callback at once.
        AdManager.interstitialAd = null;
        if (AdManager.pendingCallback != null) {
            AdManager.pendingCallback.onFinished();
            AdManager.pendingCallback = null;
        }
        AdManager.loadInterstitialAd(owner);
    }


    /**
     * A failed show clears the ad, runs the pending callback once, then loads the next interstitial.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdManager.interstitialAd = null;
        if (AdManager.pendingCallback != null) {
            AdManager.pendingCallback.onFinished();
            AdManager.pendingCallback = null;
        }
        AdManager.loadInterstitialAd(owner);
    }
}
