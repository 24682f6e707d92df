/*
 * Mutable holder of bitmap export settings: target width and height, compression format and
 * quality, destination directory and file name, and an ExportListener.
 */
package parcelable;

import android.graphics.Bitmap;

public class ExportOptions {
    public int width;
    public int height;
    public Bitmap.CompressFormat format;
    public int quality;
    public String directory;
    public String fileName;
    public ExportListener listener;

    public ExportOptions(int width, int height, Bitmap.CompressFormat format, int quality, String directory, String fileName, ExportListener listener) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.quality = quality;
        this.directory = directory;
        this.fileName = fileName;
        this.listener = listener;
    }
}
