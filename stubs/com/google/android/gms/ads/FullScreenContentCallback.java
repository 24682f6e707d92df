// Stand-in for Google Mobile Ads (play-services-ads, not served): FullScreenContentCallback, the
// events of an interstitial, rewarded or app open ad on screen.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
