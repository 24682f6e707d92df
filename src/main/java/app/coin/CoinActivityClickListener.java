/*
 * Routes taps on the coin activity's controls. One instance is built per control with a fixed
 * actionId, and onClick picks the action from that id. Ids 0 to 2 go back, open the coin history
 * or open redemptions. Any other id opens the profile or the login screen.
 */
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

    public CoinActivityClickListener(ActivityCoin activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (actionId == 0) {
            this.activity.onBackPressed();
        } else if (actionId == 1) {
            activity.startActivity(new Intent(activity, ActivityCoinHistory.class));
        } else if (actionId == 2) {
            activity.startActivity(new Intent(activity, ActivityRedemptions.class));
        } else {
            // Only the exact login status "Yes" opens ProfileActivity; anything else opens Login.
            // The scale-up animation is built from the tapped view's x, y, width and height.
            activity.startActivity(AppPrefs.getLoginStatus().equals("Yes") ? new Intent(activity, ProfileActivity.class) : new Intent(activity, Login.class), ActivityOptionsCompat.makeScaleUpAnimation(view, (int) view.getX(), (int) view.getY(), view.getWidth(), view.getHeight()).toBundle());
        }
    }
}
