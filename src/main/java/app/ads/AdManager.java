/*
 * Loads Google Mobile Ads banner, interstitial and native ads using ad unit ids read from
 * AppPrefs, and shows the interstitial. The static interstitialAd and pendingCallback are shared
 * with AdDismissCallback. loadInterstitialAd fills the ad, showInterstitialAd parks the caller's
 * callback and shows the ad, and the dismiss callback clears both and starts the next load.
 * Nothing can be shown until a load has succeeded.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.AppPrefs;
import app.common.TaskRunner;

public class AdManager {

    public static boolean adIntervalPassed = false;
    /**
     * Null until a load succeeds, and null again after a load failure, dismissal or failed show;
     * when it is null, showInterstitialAd goes straight to the callback.
     */
    public static InterstitialAd interstitialAd;
    /**
     * The caller's callback for the show in progress, run and cleared by AdDismissCallback when
     * the ad closes or fails to show.
     */
    public static AdFlowCallback pendingCallback;
    public static CountDownTimer adIntervalTimer;

    public static void loadBannerAd(Activity activity, LinearLayout adContainerView) {
        AdView adView = new AdView(activity);

        // Clearing first keeps repeated calls from stacking banners in the container.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The adaptive size needs the width in dp: for example, 1080 px at density 2.75 gives
        // 392.7, which is truncated to 392.
        int adWidth = (int) (widthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        adView.setAdSize(adSize);
        adView.setAdUnitId(AppPrefs.getPrefs().getString("Google_banner", ""));

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    public static void loadInterstitialAd(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(context, AppPrefs.getPrefs().getString("Google_full", ""), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;

                        // Each loaded ad gets a new AdDismissCallback with this same context, so
                        // the reload after it closes uses that context too.
                        interstitialAd.setFullScreenContentCallback(new AdDismissCallback(context));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                });
    }

    @SuppressLint("InflateParams")
    public static void loadNativeAd(Context context, FrameLayout adFrame) {

        // The loaded native ad is passed to a TaskRunner built with the context and the target
        // frame; load failures only reach the base AdListener.
        final AdLoader.Builder builder = new AdLoader.Builder(context, AppPrefs.getPrefs().getString("Google_native", ""))
                .forNativeAd(new TaskRunner(context, adFrame));
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    public static void showInterstitialAd(Activity activity, AdFlowCallback callback) {

        // Stored before show so that AdDismissCallback can run it once the ad closes or fails to
        // show.
        pendingCallback = callback;
        try {
            if (interstitialAd != null) {
                interstitialAd.show(activity);
            } else {
                // With no ad loaded, the caller continues at once and nothing is left waiting.
                callback.onFinished();  // No ad available
                pendingCallback = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface AdFlowCallback {
        void onFinished();
    }
}
