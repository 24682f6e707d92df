// Stand-in for Google Mobile Ads (play-services-ads, not served): AdSize.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored adaptive banner: the given width in dp, the standard 50 dp banner height. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The SDK works this height out from the device's screen; this stub gives 50 for every
        // device.
        return new AdSize(width, 50);
    }
}
