package app.coin;

import android.content.Intent;
import android.view.View;

import com.tallator.pdfview.editdocument.fennelin.Other.ProfileActivity;
import com.tallator.pdfview.editdocument.fennelin.ReferCoin.ActivityCoin;
import com.tallator.pdfview.editdocument.fennelin.ReferCoin.ActivityCoinHistory;
import com.tallator.pdfview.editdocument.fennelin.ReferCoin.ActivityRedemptions;
import com.tallator.pdfview.editdocument.fennelin.User.Login;

import app.AppPrefs;
import androidx.core.app.ActivityOptionsCompat;

// Shared click handler for the coin screen; the action is picked by actionId.
public final class CoinActivityClickListener implements View.OnClickListener {
    public final int actionId;
    public final ActivityCoin activity;

    public CoinActivityClickListener(ActivityCoin activityCoin, int i) {
        this.actionId = i;
        this.activity = activityCoin;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        if (i == 0) {
            this.activity.onBackPressed();
        } else if (i == 1) {
            ActivityCoin activityCoin = this.activity;
            activityCoin.startActivity(new Intent(activityCoin, ActivityCoinHistory.class));
        } else if (i == 2) {
            ActivityCoin activityCoin2 = this.activity;
            activityCoin2.startActivity(new Intent(activityCoin2, ActivityRedemptions.class));
        } else {
            ActivityCoin activityCoin3 = this.activity;
            // Profile opens only when login status equals "Yes" exactly, case included; otherwise
            // Login opens. The second argument is the options Bundle built from the clicked view's
            // bounds.
            activityCoin3.startActivity(AppPrefs.getLoginStatus().equals("Yes") ? new Intent(activityCoin3, ProfileActivity.class) : new Intent(activityCoin3, Login.class), ActivityOptionsCompat.makeScaleUpAnimation(view, (int) view.getX(), (int) view.getY(), view.getWidth(), view.getHeight()).toBundle());
        }
    }
}
