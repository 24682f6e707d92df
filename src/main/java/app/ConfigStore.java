/*
 * Saves one string preference, then returns a named snapshot child read as the given type.
 */
package app;

import com.google.firebase.database.DataSnapshot;

public final class ConfigStore {

    public static Object storeAndFetch(final String key, final String value, final DataSnapshot snapshot, final String childKey, final Class type) {
        AppPrefs.getPrefs().edit().putString(key, value).apply();
        return snapshot.child(childKey).getValue(type);
    }

}
