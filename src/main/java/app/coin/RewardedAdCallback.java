/*
 * Reacts to the rewarded ad's full-screen events for CoinFragment. Dismissal clears the held ad
 * and starts loading the next one. A failed show only clears it, so the next load waits for the
 * fragment's next loadRewardedAd call.
 */
package app.coin;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class RewardedAdCallback extends FullScreenContentCallback {
    public final CoinFragment fragment;

    public RewardedAdCallback(CoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("On Dismiss", "onAdDismissedFullScreenContent");
        this.fragment.rewardedAd = null;
        this.fragment.loadRewardedAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("Ad Failed", "onAdFailedToShowFullScreenContent");
        this.fragment.rewardedAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("Ad Full Screen :", "onAdShowedFullScreenContent");
    }
}
