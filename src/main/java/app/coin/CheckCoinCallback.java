/*
 * Handles the reply to the coin status request that CoinFragment sends on each view creation. A
 * successful reply whose flag is the String "true" sets the stored coin total and writes the seven
 * task statuses under the key names CoinFragment checks. Any other flag is ignored without a
 * message. Unsuccessful answers and transport failures both show the same toast through the
 * fragment's context.
 */
package app.coin;

import android.widget.Toast;

import com.tallator.pdfview.editdocument.fennelin.Model.CheckCoinData;

import app.AppPrefs;
import app.callbacks.Analytics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckCoinCallback implements Callback<CheckCoinData> {
    public final CoinFragment fragment;

    public CheckCoinCallback(CoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<CheckCoinData> call, Response<CheckCoinData> response) {
        if (response.isSuccessful()) {
            if (!response.body().getFlag().equals("true")) {
                return;
            }
            // The total is saved, but coinListener is not called here, unlike LoginCoinCallback
            // and ToolUseCoinCallback.
            AppPrefs.setTotalCoin(response.body().getCoins());
            // These are the same prefs keys CoinFragment reads to mark task
            // buttons Completed.
            Analytics.put("coin1Min", response.body().getTooluse_1min());
            Analytics.put("coin5Min", response.body().getTooluse_5min());
            Analytics.put("coin10Min", response.body().getTooluse_10min());
            Analytics.put("coin20Min", response.body().getTooluse_20min());
            Analytics.put("coin30Min", response.body().getTooluse_30min());
            Analytics.put("login_coin", response.body().getFirstlogin_status());
            Analytics.put("invitation_coin", response.body().getInvitation_status());
            return;
        }
        Toast.makeText(this.fragment.context, "Something went wrong,Please try again", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Call<CheckCoinData> call, Throwable t) {
        Toast.makeText(this.fragment.context, "Something went wrong,Please try again", Toast.LENGTH_SHORT).show();
    }
}
