// Stand-in for Google Mobile Ads (play-services-ads, not served): VideoOptions and its Builder.
package com.google.android.gms.ads;

public class VideoOptions {

    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
