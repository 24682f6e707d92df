package app.coin;

import android.widget.Toast;

import com.tallator.pdfview.editdocument.fennelin.Model.CheckCoinData;

import app.AppPrefs;
import app.callbacks.Analytics;
import nl.b_2;
import nl.d_2;
import nl.u_2;

public class CheckCoinCallback implements d_2<CheckCoinData> {
    public final CoinFragment fragment;

    public CheckCoinCallback(CoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override // nl.d_2
    public void b(b_2<CheckCoinData> call, u_2<CheckCoinData> response) {
        if (response.a()) {
            // flag is a String here and must equal "true" exactly. Any other value leaves the
            // stored coin total unchanged and shows no message.
            if (!response.b.getFlag().equals("true")) {
                return;
            }
            AppPrefs.setTotalCoin(response.b.getCoins());
            // These event keys are the same names CoinFragment reads from prefs to mark task
            // buttons Completed.
            Analytics.logEvent("coin1Min", response.b.getTooluse_1min());
            Analytics.logEvent("coin5Min", response.b.getTooluse_5min());
            Analytics.logEvent("coin10Min", response.b.getTooluse_10min());
            Analytics.logEvent("coin20Min", response.b.getTooluse_20min());
            Analytics.logEvent("coin30Min", response.b.getTooluse_30min());
            Analytics.logEvent("login_coin", response.b.getFirstlogin_status());
            Analytics.logEvent("invitation_coin", response.b.getInvitation_status());
            return;
        }
        Toast.makeText(this.fragment.context, "Something went wrong,Please try again", 0).show();
    }

    @Override // nl.d_2
    public void a(b_2<CheckCoinData> call, Throwable t) {
        // A failure never changes the stored coins.
        Toast.makeText(this.fragment.context, "Something went wrong,Please try again", 0).show();
    }
}
