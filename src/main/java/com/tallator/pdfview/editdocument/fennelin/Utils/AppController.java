package com.tallator.pdfview.editdocument.fennelin.Utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;


import app.AdInitListener;
import app.AppPrefs;

import c1.a_2;

import com.google.android.gms.ads.MobileAds;
import com.tallator.pdfview.editdocument.fennelin.Ads.AppOpenManager;

import androidx.appcompat.app.AppCompatDelegate;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Set;

import me.c_2;
import me.d_2;
import me.e_2;
import me.f_2;

import w3.q_2;

public class AppController extends Application {
    public static AppController instance;

    /**
     * Assigned in the constructor so the static instance exists before attachBaseContext and
     * onCreate run; onCreate assigns it again.
     */
    public AppController() {
        instance = this;
    }

    // Installs the secondary dex files unless the VM already supports multidex.
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Set<File> installedApks = a_2.a;
        Log.i("MultiDex", "Installing application");
        String message;
        if (a_2.b) {
            message = "VM has multidex support, MultiDex support library is disabled.";
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                // Returning here skips both the install and the final log line, so a test Context
                // starts without secondary dex files.
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                a_2.c(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir), "secondary-dexes",
                        "", true);
                message = "install done";
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any install failure aborts application start; the original exception's message
                // is kept inside the new RuntimeException's text.
                throw new RuntimeException(new StringBuilder("MultiDex installation failed (").append(e.getMessage()).append(").")
                        .toString());
            }
        }
        Log.i("MultiDex", message);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The language comes from the "CheckActiveLanguage" preference, with an empty string as
        // the default when it was never stored.
        ne.b_2 config = new ne.b_2(this, new Locale(AppPrefs.getPrefs().getString("CheckActiveLanguage", "")));
        Locale defaultLocale = c_2.d;
        // The check runs before any callbacks are registered, so a second call fails without
        // adding duplicate listeners; c_2.e is assigned only after setup completes.
        if (c_2.e != null) {
            throw new IllegalStateException("Already initialized");
        }
        c_2 localeController = new c_2(config, new f_2(), null);
        registerActivityLifecycleCallbacks(new d_2(new me.a_2(localeController)));
        registerComponentCallbacks(new e_2(new me.b_2(localeController, this)));
        // The "follow_system_locale_key" flag picks between the two locales and defaults to false.
        localeController.b(this, config.a.getBoolean("follow_system_locale_key", false) ? localeController.a : config.a());
        c_2.e = localeController;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        q_2.s = true;
        com.google.firebase.FirebaseApp.initializeApp(this);
        MobileAds.initialize(this, AdInitListener.instance);
        // Constructed only for its side effects; no reference is kept.
        new AppOpenManager(this);
    }
}
