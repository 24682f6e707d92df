/*
 * Counts down the length of one tool-use task. When the countdown ends, it requests the reward for
 * that minute count and hands the reply to ToolUseCoinCallback with the same fragment.
 */
package app.coin;

import android.os.CountDownTimer;

import com.tallator.pdfview.editdocument.fennelin.Api.ApiInterface;
import com.tallator.pdfview.editdocument.fennelin.Api.RetroClient;
import com.tallator.pdfview.editdocument.fennelin.Model.ToolUseCoin;

import app.AppPrefs;
import retrofit2.Call;

public class ToolUseTimer extends CountDownTimer {
    public final CoinFragment fragment;
    public final int minutes;

    public ToolUseTimer(CoinFragment fragment, long millisInFuture, long countDownInterval, int minutes) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.minutes = minutes;
    }

    /**
     * Ticks do nothing; only onFinish acts, so the 1000 ms interval from startToolTimer has no
     * visible effect.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // The minute count is sent, so the 5 minute button sends "5" after 300000 ms.
        String minuteText = String.valueOf(this.minutes);
        Call<ToolUseCoin> toolUse = RetroClient.getRetrofitInstance().create(ApiInterface.class).getToolsUseCoin(AppPrefs.getPrefs().getString("tool_use", ""), AppPrefs.getUserId(), minuteText);
        toolUse.enqueue(new ToolUseCoinCallback(this.fragment, minuteText));
    }
}
