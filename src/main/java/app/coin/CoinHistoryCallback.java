package app.coin;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tallator.pdfview.editdocument.fennelin.Model.TransactionData;
import com.tallator.pdfview.editdocument.fennelin.Model.TransactionSubData;
import com.tallator.pdfview.editdocument.fennelin.ReferCoin.ActivityCoinHistory;

import java.util.List;

import app.AppUtils;
import nl.b_2;
import nl.d_2;
import nl.u_2;

public class CoinHistoryCallback implements d_2<TransactionData> {
    public final ActivityCoinHistory activity;

    public CoinHistoryCallback(ActivityCoinHistory activity) {
        this.activity = activity;
    }

    @Override // nl.d_2
    public void b(b_2<TransactionData> call, u_2<TransactionData> response) {
        // When response.a() is false nothing here runs, so the progress indicator stays up.
        if (response.a()) {
            AppUtils.dismissProgress();
            if (response.b.getFlag()) {
                List<TransactionSubData> subList = response.b.getTransactionSubList();
                // An empty list shows emptyLayout and hides the list (0 is VISIBLE, 8 is GONE).
                // The adapter below is set either way.
                if (subList.isEmpty()) {
                    this.activity.emptyLayout.setVisibility(0);
                    this.activity.transactionList.setVisibility(8);
                } else {
                    this.activity.emptyLayout.setVisibility(8);
                    this.activity.transactionList.setVisibility(0);
                }
                this.activity.transactionList.setLayoutManager(new LinearLayoutManager(1, false));
                ActivityCoinHistory activityCoinHistory = this.activity;
                activityCoinHistory.historyAdapter = new CoinHistoryAdapter(activityCoinHistory, subList);
                this.activity.transactionList.setAdapter(this.activity.historyAdapter);
            }
        }
    }

    @Override // nl.d_2
    public void a(b_2<TransactionData> call, Throwable t) {
        // The failure path always dismisses progress before the toast.
        AppUtils.dismissProgress();
        Toast.makeText(this.activity, "Something went wrong,Please try again", 0).show();
    }
}
