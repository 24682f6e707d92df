/*
 * Formats a file's length in mebibytes with two decimals.
 */
package app;

import android.annotation.SuppressLint;

import java.io.File;

public class FileSizes {
    @SuppressLint("DefaultLocale")
    public static String formatSize(File file) {
        long fileSizeInBytes = file.length();

        // 1572864 bytes gives "1.50 MB"; the default locale may print a comma as the decimal
        // separator.
        return String.format("%.2f MB", fileSizeInBytes / (double) (1024*1024));
    }
}
