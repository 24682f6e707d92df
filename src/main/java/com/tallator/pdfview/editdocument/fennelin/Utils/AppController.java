/*
 * Application subclass that publishes its running instance in a static field and, when the process
 * starts, applies the language saved under "CheckActiveLanguage", enables vector drawables from
 * resources, and starts the Facebook, Firebase and MobileAds SDKs before constructing an
 * AppOpenManager with this application.
 */
package com.tallator.pdfview.editdocument.fennelin.Utils;

import android.app.Application;
import android.content.Context;

import app.AdInitListener;
import app.AppPrefs;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.tallator.pdfview.editdocument.fennelin.Ads.AppOpenManager;

import androidx.appcompat.app.AppCompatDelegate;

import java.lang.ref.WeakReference;
import java.util.Locale;

import me.LocaleManager;

import com.facebook.FacebookSdk;

public class AppController extends Application {
    /**
     * Set in the constructor and again in onCreate, so it is non-null before attachBaseContext and
     * for the rest of the process.
     */
    public static AppController instance;

    public AppController() {
        instance = this;
    }

    // Installs the secondary dex files unless the VM already supports multidex.
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LocaleManager.init(this, new Locale(AppPrefs.getPrefs().getString("CheckActiveLanguage", "")));
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        FacebookSdk.fullyInitialize();
        com.google.firebase.FirebaseApp.initializeApp(this);
        // AdInitListener.instance receives the completion callback, so ad loading elsewhere can
        // wait for it.
        MobileAds.initialize(this, AdInitListener.instance);
        new AppOpenManager(this);
    }
}
