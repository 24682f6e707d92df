/*
 * Writes a string under a key into the preferences that AppPrefs.getPrefs returns. apply makes the
 * value readable at once and saves it to disk later.
 */
package app.callbacks;

import app.AppPrefs;

/**
 * Writes string values into the "AppController" preferences that the AppPrefs getters read:
 * the AppPrefs setters, the coin task states and the saved signature all land there.
 */
public final class Analytics {

    public static void put(String key, String value) {
        AppPrefs.getPrefs().edit().putString(key, value).apply();
    }
}
