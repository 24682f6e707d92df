// Stand-in for the locale helper library the app uses under the name me.LocaleManager (a
// Lingver-like library, not served here), with only the members the app calls. init() starts it
// with the language it stored last, or else the given default; setLocale() stores a language and
// applies it to the app's and the given context's configuration. Every activity created after
// init gets the current language before its views are inflated.
package me;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.Locale;

public final class LocaleManager implements Application.ActivityLifecycleCallbacks {
    private static final String PREFS_NAME = "locale_manager";
    private static final String KEY_LANGUAGE = "language";
    private static LocaleManager instance;

    private final Application application;
    private final SharedPreferences prefs;
    private Locale locale;

    private LocaleManager(Application application, Locale defaultLocale) {
        this.application = application;
        this.prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY_LANGUAGE, null);
        this.locale = stored != null ? new Locale(stored) : defaultLocale;
    }

    public static LocaleManager init(Application application, Locale defaultLocale) {
        instance = new LocaleManager(application, defaultLocale);
        application.registerActivityLifecycleCallbacks(instance);
        instance.apply(application);
        return instance;
    }

    public static LocaleManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("LocaleManager.init() was not called");
        }
        return instance;
    }

    public void setLocale(Context context, String language) {
        locale = new Locale(language);
        prefs.edit().putString(KEY_LANGUAGE, language).apply();
        apply(application);
        apply(context);
    }

    private void apply(Context context) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        apply(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
