/*
 * Fills the redemptions screen from the redemption reply. On a successful reply with a true flag,
 * an empty list shows the empty layout and the redeem button. A non-empty list hides both and
 * installs a new RedeemAdapter. Failures and unsuccessful answers dismiss the progress and show a
 * toast.
 */
package app.coin;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tallator.pdfview.editdocument.fennelin.Model.CheckRedemption;
import com.tallator.pdfview.editdocument.fennelin.Model.CheckRedemptionList;
import com.tallator.pdfview.editdocument.fennelin.ReferCoin.ActivityRedemptions;

import java.util.List;

import app.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedemptionsCallback implements Callback<CheckRedemption> {
    public final ActivityRedemptions activity;

    public RedemptionsCallback(ActivityRedemptions activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CheckRedemption> call, Response<CheckRedemption> response) {
        // Progress is dismissed on every answer; an unsuccessful one also shows a toast.
        if (response.isSuccessful()) {
            AppUtils.dismissProgress();
            if (response.body().getFlag()) {
                List<CheckRedemptionList> redeemList = response.body().getData();
                if (redeemList.isEmpty()) {
                    this.activity.emptyLayout.setVisibility(View.VISIBLE);
                    this.activity.redemptionList.setVisibility(View.GONE);
                    this.activity.redeemButton.setVisibility(View.VISIBLE);
                    // Returning here skips the adapter setup, so an empty reply leaves any adapter
                    // from an earlier reply in place on the hidden list.
                    return;
                }
                this.activity.emptyLayout.setVisibility(View.GONE);
                this.activity.redemptionList.setVisibility(View.VISIBLE);
                this.activity.redeemButton.setVisibility(View.GONE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false);
                this.activity.redemptionList.setLayoutManager(linearLayoutManager);
                activity.redemptionAdapter = new RedeemAdapter(activity, redeemList);
                this.activity.redemptionList.setAdapter(this.activity.redemptionAdapter);
                // setHasFixedSize tells RecyclerView that the list's own size does not depend on
                // the adapter contents, which avoids a full relayout when items change.
                this.activity.redemptionList.setHasFixedSize(true);
            }
        } else {
            AppUtils.dismissProgress();
            Toast.makeText(this.activity, "Something went wrong,Please try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<CheckRedemption> call, Throwable t) {
        AppUtils.dismissProgress();
        // String.valueOf turns a null message into the text null, so logging works for throwables
        // that carry no message.
        Log.i("CheckError", String.valueOf(t.getMessage()));
        Toast.makeText(this.activity, "Something went wrong,Please try again", Toast.LENGTH_SHORT).show();
    }
}
