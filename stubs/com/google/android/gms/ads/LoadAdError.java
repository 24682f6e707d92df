// Stand-in for Google Mobile Ads (play-services-ads, not served): LoadAdError.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
