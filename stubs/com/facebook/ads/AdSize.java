// Stand-in for Facebook Audience Network (com.facebook.ads, not served): AdSize.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
