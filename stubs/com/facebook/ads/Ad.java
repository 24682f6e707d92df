// Stand-in for Facebook Audience Network (com.facebook.ads, not served): Ad, any loaded ad.
package com.facebook.ads;

public interface Ad {
}
