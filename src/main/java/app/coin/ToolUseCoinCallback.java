/*
 * Handles the reply to a tool-use reward request sent when a ToolUseTimer finishes. A rewarded
 * reply lowers the shared basic task counter, updates its label, saves the new total and notifies
 * the host. It then stores the returned status under the key for the minute count, such as
 * coin5Min for 5.
 */
package app.coin;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.tallator.pdfview.editdocument.fennelin.Model.ToolUseCoin;

import app.AppPrefs;
import app.callbacks.Analytics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ToolUseCoinCallback implements Callback<ToolUseCoin> {
    public final CoinFragment fragment;
    /**
     * The minute count as text, the same string sent in the request. It picks which status key is
     * written.
     */
    public final String minutes;

    public ToolUseCoinCallback(CoinFragment fragment, String minutes) {
        this.fragment = fragment;
        this.minutes = minutes;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onResponse(Call<ToolUseCoin> call, Response<ToolUseCoin> response) {
        // The reward path needs response.isSuccessful() to be true and flag to equal the String "true"
        // exactly. Any other flag does nothing.
        if (!response.isSuccessful()) {
            Toast.makeText(this.fragment.getContext(), "response unsuccessful", Toast.LENGTH_SHORT).show();
        } else if (response.body().getFlag().equals("true")) {
            CoinFragment.basicTasksLeft--;
            // The label always uses 8 as the total, so after the first reward it reads 7/8 left.
            this.fragment.basicCountText.setText(CoinFragment.basicTasksLeft + "/8 left");
            AppPrefs.setTotalCoin(response.body().getCoins());
            this.fragment.coinListener.updateTotalCoin(AppPrefs.getTotalCoin());
            Toast.makeText(this.fragment.getActivity(), "Coins Added...", Toast.LENGTH_LONG).show();
            // Maps the minute count back to the matching status key.
            char minutesCase = 65535;
            // minutesCase starts at 65535 to mean no match, since every match sets a value from 0
            // to 4. Each case is the hashCode of one accepted string, for example 49 for "1" and
            // 1567 for "10" (49 * 31 + 48). The equals check rules out other strings that share
            // the hash.
            switch (this.minutes.hashCode()) {
                case 49:
                    if (!this.minutes.equals("1")) {
                        break;
                    }
                    minutesCase = 0;
                    break;
                case 53:
                    if (!this.minutes.equals("5")) {
                        break;
                    }
                    minutesCase = 1;
                    break;
                case 1567:
                    if (!this.minutes.equals("10")) {
                        break;
                    }
                    minutesCase = 2;
                    break;
                case 1598:
                    if (!this.minutes.equals("20")) {
                        break;
                    }
                    minutesCase = 3;
                    break;
                case 1629:
                    if (!this.minutes.equals("30")) {
                        break;
                    }
                    minutesCase = 4;
                    break;
            }
            // A minute count other than 1, 5, 10, 20 or 30 stores no status.
            if (minutesCase == 0) {
                // The status comes from this reply alone, not from the full status set that
                // CheckCoinCallback writes.
                Analytics.put("coin1Min", response.body().getStatus());
            } else if (minutesCase == 1) {
                Analytics.put("coin5Min", response.body().getStatus());
            } else if (minutesCase == 2) {
                Analytics.put("coin10Min", response.body().getStatus());
            } else if (minutesCase == 3) {
                Analytics.put("coin20Min", response.body().getStatus());
            } else if (minutesCase == 4) {
                Analytics.put("coin30Min", response.body().getStatus());
            }
        }
    }

    @Override
    public void onFailure(Call<ToolUseCoin> call, Throwable t) {
        Toast.makeText(this.fragment.getContext(), "Something went wrong,Please try again", Toast.LENGTH_SHORT).show();
    }
}
