/*
 * Maps a Context to a device-class label through a(), and through apply() either reads the path of
 * an h1.b_2 or advances a Cursor, with kind choosing the apply branch.
 */
package app.common;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;

public final class DeviceTypeFunction implements o.a_2, q5.o_2.b_2, sa.g_2.a_2 {
    public static final DeviceTypeFunction PATH_GETTER = new DeviceTypeFunction(0);
    public static final DeviceTypeFunction MOVE_NEXT = new DeviceTypeFunction(1);
    public static final DeviceTypeFunction DEVICE_TYPE = new DeviceTypeFunction(2);
    public final int kind;

    public DeviceTypeFunction(int kind) {
        this.kind = kind;
    }

    /**
     * a ignores kind, so all three constants give the same label for the same Context.
     */
    @Override
    public String a(Object obj) {
        Context context = (Context) obj;
        int sdk = Build.VERSION.SDK_INT;
        // Features are tested in this order and the first match wins; automotive is only tested on
        // API 23+ and embedded on 26+, and a device with none of them gets an empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv"
                : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch"
                : sdk >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto"
                : sdk >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded"
                : "";
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((h1.b_2) obj).getPath();
            // Every kind but 0, including DEVICE_TYPE's 2, returns whether the cursor reached a
            // next row.
            default:
                return Boolean.valueOf(((Cursor) obj).moveToNext());
        }
    }
}
