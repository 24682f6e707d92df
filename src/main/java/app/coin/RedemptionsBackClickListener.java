/*
 * Closes the redemptions screen on tap. Both actionId branches call onBackPressed on the activity,
 * so the id does not change the result.
 */
package app.coin;

import android.view.View;

import com.tallator.pdfview.editdocument.fennelin.ReferCoin.ActivityRedemptions;

public final class RedemptionsBackClickListener implements View.OnClickListener {
    public final int actionId;
    public final ActivityRedemptions activity;

    public RedemptionsBackClickListener(ActivityRedemptions activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (actionId == 0) {
            this.activity.onBackPressed();
        } else {
            this.activity.onBackPressed();
        }
    }
}
