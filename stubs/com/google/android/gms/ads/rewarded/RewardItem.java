// Stand-in for Google Mobile Ads (play-services-ads, not served): RewardItem.
package com.google.android.gms.ads.rewarded;

/**
 * This interface has no getAmount or getType, unlike the SDK's RewardItem.
 */
public interface RewardItem {
}
