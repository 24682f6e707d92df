// Stand-in for Facebook Audience Network (com.facebook.ads, not served): NativeAdView, which
// renders a loaded native ad into a view (an empty frame here).
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView {

    public static View render(Context context, NativeAd nativeAd) {
        return new FrameLayout(context);
    }
}
