package app.coin;

import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tallator.pdfview.editdocument.fennelin.Model.CheckRedemption;
import com.tallator.pdfview.editdocument.fennelin.Model.CheckRedemptionList;
import com.tallator.pdfview.editdocument.fennelin.ReferCoin.ActivityRedemptions;

import java.util.List;

import app.AppUtils;
import nl.b_2;
import nl.d_2;
import nl.u_2;

public class RedemptionsCallback implements d_2<CheckRedemption> {
    public final ActivityRedemptions activity;

    public RedemptionsCallback(ActivityRedemptions activity) {
        this.activity = activity;
    }

    @Override // nl.d_2
    public void b(b_2<CheckRedemption> call, u_2<CheckRedemption> response) {
        // Progress is dismissed only on the response.a() path; otherwise it stays up.
        if (response.a()) {
            AppUtils.dismissProgress();
            if (response.b.getFlag()) {
                List<CheckRedemptionList> redeemList = response.b.getData();
                // Empty data shows the empty layout and the redeem button. It then returns before
                // any adapter or layout manager is set, so an earlier adapter stays attached.
                if (redeemList.isEmpty()) {
                    this.activity.emptyLayout.setVisibility(0);
                    this.activity.redemptionList.setVisibility(8);
                    this.activity.redeemButton.setVisibility(0);
                    return;
                }
                // Non-empty data hides the redeem button, which is visible only while the list is
                // empty.
                this.activity.emptyLayout.setVisibility(8);
                this.activity.redemptionList.setVisibility(0);
                this.activity.redeemButton.setVisibility(8);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1, false);
                this.activity.redemptionList.setLayoutManager(linearLayoutManager);
                ActivityRedemptions activityRedemptions = this.activity;
                activityRedemptions.redemptionAdapter = new RedeemAdapter(activityRedemptions, redeemList);
                this.activity.redemptionList.setAdapter(this.activity.redemptionAdapter);
                this.activity.redemptionList.setHasFixedSize(true);
            }
        }
    }

    @Override // nl.d_2
    public void a(b_2<CheckRedemption> call, Throwable t) {
        // A failure always clears progress, then logs and toasts.
        AppUtils.dismissProgress();
        Log.i("CheckError", t.getMessage());
        Toast.makeText(this.activity, "Something went wrong,Please try again", 0).show();
    }
}
