/*
 * Fills the coin history screen from the transaction reply. Every answer, success or failure,
 * dismisses the progress shown by AppUtils. A successful reply with a true flag switches between
 * the empty layout and the list and installs a fresh CoinHistoryAdapter on the activity. A false
 * flag only dismisses the progress.
 */
package app.coin;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tallator.pdfview.editdocument.fennelin.Model.TransactionData;
import com.tallator.pdfview.editdocument.fennelin.Model.TransactionSubData;
import com.tallator.pdfview.editdocument.fennelin.ReferCoin.ActivityCoinHistory;

import java.util.List;

import app.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoinHistoryCallback implements Callback<TransactionData> {
    public final ActivityCoinHistory activity;

    public CoinHistoryCallback(ActivityCoinHistory activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<TransactionData> call, Response<TransactionData> response) {
        // When response.isSuccessful() is false the progress is dismissed and a toast is shown.
        if (response.isSuccessful()) {
            AppUtils.dismissProgress();
            // getFlag here yields a boolean, unlike the String flag compared in CheckCoinCallback.
            if (response.body().getFlag()) {
                List<TransactionSubData> subList = response.body().getTransactionSubList();
                // An empty list shows emptyLayout and hides the list.
                // The adapter below is set either way.
                if (subList.isEmpty()) {
                    this.activity.emptyLayout.setVisibility(View.VISIBLE);
                    this.activity.transactionList.setVisibility(View.GONE);
                } else {
                    this.activity.emptyLayout.setVisibility(View.GONE);
                    this.activity.transactionList.setVisibility(View.VISIBLE);
                }
                // A new layout manager and adapter are created on each reply, replacing whatever
                // the list held. The adapter is also stored in the activity's historyAdapter
                // field.
                this.activity.transactionList.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));
                activity.historyAdapter = new CoinHistoryAdapter(activity, subList);
                this.activity.transactionList.setAdapter(this.activity.historyAdapter);
            }
        } else {
            AppUtils.dismissProgress();
            Toast.makeText(this.activity, "Something went wrong,Please try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<TransactionData> call, Throwable t) {
        // Network failures take the same path as an unsuccessful HTTP answer.
        AppUtils.dismissProgress();
        Toast.makeText(this.activity, "Something went wrong,Please try again", Toast.LENGTH_SHORT).show();
    }
}
