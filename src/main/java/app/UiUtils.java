/*
 * Small activity helpers: a long snackbar over the content view, an emptiness check, and integer
 * parsing with a fallback.
 */
package app;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class UiUtils {
    public static void showMessage(final Activity activity, final int stringRes) {
        final View view = activity.findViewById(android.R.id.content);
        Snackbar.make(view, view.getResources().getText(stringRes), Snackbar.LENGTH_LONG).show();
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || j5.c_2.a(text, "");
    }

    /**
     * Null or empty text gives def; other non-numeric text such as "12a" still throws
     * NumberFormatException.
     */
    public static int parseIntOrDefault(CharSequence nameStr, int def) {
        return isEmpty(nameStr) ? def : Integer.parseInt(nameStr.toString());
    }

}
