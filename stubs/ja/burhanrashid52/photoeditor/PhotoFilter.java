// Stands in for PhotoFilter of the PhotoEditor library (ja.burhanrashid52, not served): the
// filters the image editor offers.
package ja.burhanrashid52.photoeditor;

public enum PhotoFilter {
    /**
     * The library's enum has many more filters, and only these values exist here.
     */
    NONE, GRAY_SCALE, SEPIA, NEGATIVE, BRIGHTNESS, CONTRAST, SATURATE
}
