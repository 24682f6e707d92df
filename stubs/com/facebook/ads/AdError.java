// Stand-in for Facebook Audience Network (com.facebook.ads, not served): AdError.
package com.facebook.ads;

public class AdError {
}
