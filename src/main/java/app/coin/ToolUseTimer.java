package app.coin;

import android.os.CountDownTimer;

import com.tallator.pdfview.editdocument.fennelin.Api.ApiInterface;
import com.tallator.pdfview.editdocument.fennelin.Api.RetroClient;
import com.tallator.pdfview.editdocument.fennelin.Model.ToolUseCoin;

import app.AppPrefs;
import retrofit2.Call;

/**
 * Counts down a tool-use period and claims its coins when it ends; ticks do nothing.
 */
public class ToolUseTimer extends CountDownTimer {
    public final CoinFragment fragment;
    public final int coinCount;

    public ToolUseTimer(CoinFragment fragment, long millisInFuture, long countDownInterval, int i) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.coinCount = i;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        // coinCount is the minute count, so the 5 minute button sends "5" after 300000 ms.
        String coinValue = String.valueOf(this.coinCount);
        Call<ToolUseCoin> toolUse = RetroClient.getRetrofitInstance().create(ApiInterface.class).getToolsUseCoin(AppPrefs.getPrefs().getString("tool_use", ""), AppPrefs.getUserId(), coinValue);
        toolUse.enqueue(new ToolUseCoinCallback(this.fragment, coinValue));
    }
}
