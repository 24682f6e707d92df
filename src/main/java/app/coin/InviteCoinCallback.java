package app.coin;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.AppPrefs;
import app.callbacks.Analytics;
import app.common.HideViewRunnable;
import com.tallator.pdfview.editdocument.fennelin.Model.LoginCoin;
import com.tallator.pdfview.editdocument.fennelin.R;
import nl.b_2;
import nl.d_2;
import nl.u_2;

/**
 * Callback for the invitation-code request. It updates the invitation task on the coin screen and
 * closes the dialog passed in, but only when the reply carries a true flag.
 */
public class InviteCoinCallback implements d_2<LoginCoin> {

    public final com.google.android.material.bottomsheet.a_2 dialog;
    public final TextView hintView;
    public final CoinFragment fragment;

    public InviteCoinCallback(CoinFragment fragment, com.google.android.material.bottomsheet.a_2 dialog, TextView hintView) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.hintView = hintView;
    }

    // Handles the server's reply to the invitation code request
    @Override
    @SuppressLint("SetTextI18n")
    public void b(b_2<LoginCoin> call, u_2<LoginCoin> response) {
        if (response.a()) {
            LoginCoin loginCoin = response.b;
            if (loginCoin.getFlag()) {
                Analytics.logEvent("invitation_coin", "true");
                // The listener is given the value read back from AppPrefs after storing, so the
                // screen shows what was saved.
                AppPrefs.setTotalCoin(loginCoin.getCoins());
                fragment.coinListener.updateCoins(AppPrefs.getTotalCoin());
                fragment.invitationButton.setEnabled(false);
                fragment.invitationButton.setText("Completed");
                fragment.invitationButton.setBackground(e0.b_2.c_2.b(fragment.context, R.drawable.shape_btn));
                fragment.invitationButton.setTextColor(fragment.getResources().getColor(R.color.white));
                dialog.dismiss();
                // stepCount is static and shared with CoinRequestCallback. Each finished task
                // lowers it by one against a fixed total of 2, so 2 becomes "1/2 left".
                CoinFragment.stepCount--;
                fragment.noviceCountText.setText(CoinFragment.stepCount + "/" + 2 + " left");
            } else {
                // With a false flag the dialog stays open and the hint hides itself after 8000 ms
                // (8 seconds).
                hintView.setVisibility(View.VISIBLE);
                hintView.postDelayed(new HideViewRunnable(hintView), 8000);
            }
        } else {
            // A false a() and a failed request show the same toast.
            Toast.makeText(fragment.getContext(), "Something went wrong,Please try again", Toast.LENGTH_SHORT).show();
        }
    }

    // Request failed before a reply arrived
    @Override
    public void a(b_2<LoginCoin> call, Throwable t) {
        Toast.makeText(fragment.getContext(), "Something went wrong,Please try again", Toast.LENGTH_SHORT).show();
    }
}
