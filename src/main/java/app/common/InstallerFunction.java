/*
 * Turns a Context into a string built from the installer package name through a(), and through
 * apply() either calls E0 on an h1.b_2 (kind 0) or joins the first column of every remaining
 * cursor row into one byte array. The byte join reads the cursor to its end and copies the blobs
 * in row order.
 */
package app.common;

import android.content.Context;
import android.database.Cursor;

import com.google.firebase.FirebaseCommonRegistrar;

import java.util.ArrayList;

public final class InstallerFunction implements o.a_2, q5.o_2.b_2, sa.g_2.a_2, n9.c_2.a_2.a_3 {
    public static final InstallerFunction VALUE_GETTER = new InstallerFunction(0);
    public static final InstallerFunction BLOB_READER = new InstallerFunction(1);
    public static final InstallerFunction BLOB_READER_ALT = new InstallerFunction(2);
    public static final InstallerFunction BLOB_READER_ALT2 = new InstallerFunction(3);
    public static final InstallerFunction BLOB_READER_ALT3 = new InstallerFunction(4);
    public final int kind;

    public InstallerFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public String a(Object obj) {
        Context context = (Context) obj;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // When the package manager reports no installer the result is an empty string; otherwise
        // the name goes through FirebaseCommonRegistrar.a.
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((h1.b_2) obj).E0();
            // Every kind except 0 lands here, so BLOB_READER and the three ALT constants all
            // behave the same.
            default:
                i5.b_2 encoding = q5.o_2.o2;
                Cursor cursor = (Cursor) obj;
                // Two passes: the first gathers blobs and sums their sizes so the output is
                // allocated once; blobs of 3 and 5 bytes give an 8-byte array with the second
                // copied at offset 3. An empty cursor gives a zero-length array.
                ArrayList blobs = new ArrayList();
                int totalLength = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    blobs.add(blob);
                    totalLength += blob.length;
                }
                byte[] joined = new byte[totalLength];
                int offset = 0;
                for (int index = 0; index < blobs.size(); index++) {
                    byte[] part = (byte[]) blobs.get(index);
                    System.arraycopy(part, 0, joined, offset, part.length);
                    offset += part.length;
                }
                return joined;
        }
    }
}
