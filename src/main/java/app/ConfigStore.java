package app;

import r8.t0_2;

public final class ConfigStore {

    /**
     * apply() writes in the background; the returned value comes from snapshot, not preferences.
     */
    public static Object storeAndFetch(final String key, final String value, final t0_2 snapshot, final String childKey, final Class type) {
        AppPrefs.getPrefs().edit().putString(key, value).apply();
        return snapshot.a(childKey).d(type);
    }

}
