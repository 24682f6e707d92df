/*
 * Drives Facebook ads from static state. Banner and native placements are created on each call,
 * with ids read from AppPrefs. One shared interstitial, and the callback waiting on it, live in
 * static fields. showInterstitialAd either shows that interstitial and leaves the callback for the
 * dismiss listener, or runs the callback at once.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

import app.AppPrefs;

/**
 * The Facebook side of AdManager: banners, native ads and the one interstitial that Main loads,
 * plus the callback waiting for it to close (InterstitialEventListener runs it).
 */
public class FacebookAdManager {

    public static boolean isAdLoading = false;
    public static InterstitialAd interstitialAd;
    public static AdFlowCallback pendingCallback;

    public static void loadBannerAd(Activity activity, LinearLayout adContainerView) {
        // A missing preference key gives an empty id. The container is cleared first, so repeated
        // calls leave only one banner in it.
        AdView adView = new AdView(activity, AppPrefs.getPrefs().getString("Facebook_banner", ""), AdSize.BANNER_HEIGHT_50);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        adView.loadAd();
    }

    /**
     * The loaded ad replaces whatever the frame held; a failed load leaves the frame as it was.
     */
    public static void loadNativeAd(Activity activity, FrameLayout adFrame) {
        NativeAd nativeAd = new NativeAd(activity, AppPrefs.getPrefs().getString("Facebook_native", ""));
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Runs only on a successful load and swaps in a newly rendered view, so each load
                // replaces the previous native ad.
                adFrame.removeAllViews();
                adFrame.addView(NativeAdView.render(activity, nativeAd));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    /**
     * As AdManager.showInterstitialAd: the callback runs when the interstitial is dismissed, or at
     * once when none is loaded.
     */
    public static void showInterstitialAd(AdFlowCallback callback) {
        // Stored before the ad is shown so the dismiss listener can run it. A newer call replaces
        // a callback that is still waiting, and the older one then never runs.
        pendingCallback = callback;
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            // Runs synchronously on the caller's thread, and the field is then cleared so the
            // dismiss listener cannot run it a second time.
            callback.onFinished();
            pendingCallback = null;
        }
    }

    /**
     * It has a single method, so callers can pass a lambda.
     */
    public interface AdFlowCallback {
        void onFinished();
    }
}
