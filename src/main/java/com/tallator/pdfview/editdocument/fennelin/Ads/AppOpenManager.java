/*
 * Loads a full-screen app open ad and shows it when the app returns to the foreground. The
 * constructor registers the instance for activity callbacks and for process lifecycle events. The
 * activity callbacks keep currentActivity pointing at the latest started or resumed activity, and
 * the process events call onStart. While Splash is current, onStart only preloads; otherwise the
 * ad is shown unless one of seven ad-free flags is "true" or Open_show is not "show". After a
 * shown ad is dismissed, the reference is cleared and a new ad is loaded.
 */
package com.tallator.pdfview.editdocument.fennelin.Ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.tallator.pdfview.editdocument.fennelin.Intro.Splash;

import java.util.Date;

import app.AppPrefs;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Static, so this guard against overlapping shows is shared by every instance. It becomes true
     * only in onAdShowedFullScreenContent, not when show is called.
     */
    public static boolean isShowingAd = false;
    /**
     * Counts calls that reached appOpenAd.show, whether or not the ad then appeared.
     */
    public static int showCount = 0;
    public final Application application;
    public AppOpenAd appOpenAd = null;
    public Activity currentActivity;
    /**
     * Wall-clock milliseconds of the last successful load, which isAdAvailable compares against
     * the current time.
     */
    public long loadTime = 0;

    public AppOpenManager(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Returns early only when isAdAvailable holds. The ad unit id is read from the Google_open
     * preference on each call.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }

        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        AppOpenManager.this.appOpenAd = ad;
                        AppOpenManager.this.loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                    }
                };

        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                application, AppPrefs.getPrefs().getString("Google_open", ""), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * For example, an ad loaded at 10:00:00 is usable until 13:59:59.999 and expired from
     * 14:00:00, because the difference must stay under 14400000 ms.
     */
    public boolean isAdAvailable() {
        // A loaded ad is only used within four hours of loading.
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(final Activity activity) {
        // Both started and resumed record the activity that showAdIfAvailable shows the ad over.
        // It is cleared only when that same activity is destroyed.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(
            Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
        // Apart from onStart, this is the only path that shows the ad, and it uses the same
        // ad-free checks. It is shown on the screen that follows Splash.
        if (activity instanceof Splash && currentActivity != null) {
            if (!(AppPrefs.getActiveWeekly().equals("true") || AppPrefs.getActiveMonthly().equals("true") ||
                    AppPrefs.getActiveYearly().equals("true") || AppPrefs.getAdsOneDay().equals("true") ||
                    AppPrefs.getAdsThreeDay().equals("true") || AppPrefs.getAdsSevenDay().equals("true") ||
                    AppPrefs.getAdsThirtyDay().equals("true"))) {
                if (AppPrefs.getPrefs().getString("Open_show", "").equals("show")) {
                    showAdIfAvailable();
                }
            }
        }
    }

    /**
     * LifecycleObserver method that loads or shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // When Splash is the tracked activity the ad is only preloaded; any other tracked
        // activity, including none, goes to the show checks.
        if (currentActivity instanceof Splash) {
            loadAd();
        } else {
            if (!(AppPrefs.getActiveWeekly().equals("true") || AppPrefs.getActiveMonthly().equals("true") ||
                    AppPrefs.getActiveYearly().equals("true") || AppPrefs.getAdsOneDay().equals("true") ||
                    AppPrefs.getAdsThreeDay().equals("true") || AppPrefs.getAdsSevenDay().equals("true") ||
                    AppPrefs.getAdsThirtyDay().equals("true"))) {
                if (AppPrefs.getPrefs().getString("Open_show", "").equals("show")) {
                    showAdIfAvailable();
                }
            }
        }
    }

    public void showAdIfAvailable() {
        // If an ad is already on screen or none is fresh, the else branch starts a load instead,
        // so the next chance can find an ad ready.
        if (!isShowingAd && isAdAvailable()) {
            showCount++;

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManager.this.appOpenAd = null;
                            AppOpenManager.isShowingAd = false;
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            AppOpenManager.isShowingAd = true;
                        }
                    };

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } else {
            loadAd();
        }
    }
}
