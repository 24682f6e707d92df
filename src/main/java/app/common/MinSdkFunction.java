/*
 * Reports the app's minimum SDK as a string through a(), and through apply() either calls v on an
 * h1.b_2 (kind 0) or reads a long from the first cursor row.
 */
package app.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;

public final class MinSdkFunction implements o.a_2, q5.o_2.b_2, sa.g_2.a_2 {
    public static final MinSdkFunction VERSION_GETTER = new MinSdkFunction(0);
    public static final MinSdkFunction ROW_ID_READER = new MinSdkFunction(2);
    public final int kind;

    public MinSdkFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public String a(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // minSdkVersion exists on ApplicationInfo only from API 24, so older devices, like a null
        // ApplicationInfo, get an empty string.
        return applicationInfo != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((h1.b_2) obj).v();
            default:
                i5.b_2 encoding = q5.o_2.o2;
                Cursor cursor = (Cursor) obj;
                // Only the first row is read; an empty cursor gives null rather than a number.
                if (cursor.moveToNext()) {
                    return Long.valueOf(cursor.getLong(0));
                }
                return null;
        }
    }
}
