/*
 * Reports the app's target SDK as a string through a(), and through apply() either calls z0 on an
 * h1.b_2 or turns every remaining cursor row into one built object, returned as a list.
 */
package app.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.Base64;

import java.util.ArrayList;

public final class TargetSdkFunction implements o.a_2, q5.o_2.b_2, sa.g_2.a_2 {
    public static final TargetSdkFunction TARGET_GETTER = new TargetSdkFunction(2);
    public static final TargetSdkFunction ROWS_READER = new TargetSdkFunction(3);
    public final int kind;

    public TargetSdkFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public String a(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public Object apply(Object obj) {
        byte[] extras;
        // TARGET_GETTER (2) and ROWS_READER (3) both differ from 0, so both constants take the
        // row-reading branch.
        switch (this.kind) {
            case 0:
                return ((h1.b_2) obj).z0();
            default:
                i5.b_2 encoding = q5.o_2.o2;
                Cursor cursor = (Cursor) obj;
                ArrayList contexts = new ArrayList();
                while (cursor.moveToNext()) {
                    l5.i_2.a_2 builder = l5.i_2.a();
                    // Columns 1, 2 and 3 feed the builder; column 0 is not read.
                    builder.b(cursor.getString(1));
                    builder.c(t5.a_2.b(cursor.getInt(2)));
                    String encodedExtras = cursor.getString(3);
                    // A null column keeps extras null; otherwise Base64.decode runs, which throws
                    // IllegalArgumentException on malformed text.
                    if (encodedExtras == null) {
                        extras = null;
                    } else {
                        extras = Base64.decode(encodedExtras, Base64.DEFAULT);
                    }
                    l5.b_2.b_3 contextBuilder = (l5.b_2.b_3) builder;
                    contextBuilder.b = extras;
                    // One object per row in cursor order; an empty cursor gives an empty list.
                    contexts.add(contextBuilder.a());
                }
                return contexts;
        }
    }
}
