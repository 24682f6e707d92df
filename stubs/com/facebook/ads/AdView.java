// Stand-in for Facebook Audience Network (com.facebook.ads, not served): AdView, a banner with no
// content that loads at once.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Does nothing and reports no event to anyone, unlike the SDK.
     */
    public void loadAd() {
    }
}
