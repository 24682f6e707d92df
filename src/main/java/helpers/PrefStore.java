/*
 * Writes with apply(), so readers see the value at once and it reaches disk later.
 */
package helpers;

import app.AppPrefs;

/**
 * Stores one remote-config value in the "AppController" preferences, where AppPrefs reads it.
 */
public final class PrefStore {

    public static void save(String key, String value) {
        AppPrefs.getPrefs().edit().putString(key, value).apply();
    }
}
