/*
 * Reads two settings from the app's default shared preferences. When nothing is stored under a
 * key, it returns the fallback value, either "A4" or 11.
 */
package app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {

    public final SharedPreferences preferences;

    public AppPreferences(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getDefaultPageSize() {
        return preferences.getString("DefaultPageSize", "A4");
    }


    public int getDefaultFontSize() {
        return preferences.getInt("DefaultFontSize", 11);
    }

}
