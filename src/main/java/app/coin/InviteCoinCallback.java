package app.coin;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.AppPrefs;
import app.callbacks.Analytics;
import app.common.PostedActionRunnable;
import com.tallator.pdfview.editdocument.fennelin.Model.LoginCoin;
import com.tallator.pdfview.editdocument.fennelin.R;

import androidx.core.content.ContextCompat;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the invitation-code request. It updates the invitation task on the coin screen and
 * closes the dialog passed in, but only when the reply carries a true flag.
 */
public class InviteCoinCallback implements Callback<LoginCoin> {

    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final TextView errorText;
    public final CoinFragment fragment;

    public InviteCoinCallback(CoinFragment fragment, com.google.android.material.bottomsheet.BottomSheetDialog dialog, TextView errorText) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.errorText = errorText;
    }

    // Handles the server's reply to the invitation code request
    @Override
    @SuppressLint("SetTextI18n")
    public void onResponse(Call<LoginCoin> call, Response<LoginCoin> response) {
        if (response.isSuccessful()) {
            LoginCoin loginCoin = response.body();
            if (loginCoin.getFlag()) {
                Analytics.put("invitation_coin", "true");
                // The listener is given the value read back from AppPrefs after storing, so the
                // screen shows what was saved.
                AppPrefs.setTotalCoin(loginCoin.getCoins());
                fragment.coinListener.updateTotalCoin(AppPrefs.getTotalCoin());
                fragment.invitationButton.setEnabled(false);
                fragment.invitationButton.setText("Completed");
                fragment.invitationButton.setBackground(ContextCompat.getDrawable(fragment.context, R.drawable.shape_btn));
                fragment.invitationButton.setTextColor(fragment.getResources().getColor(R.color.white));
                dialog.dismiss();
                // noviceTasksLeft is static and shared with CoinRequestCallback. Each finished task
                // lowers it by one against a fixed total of 2, so 2 becomes "1/2 left".
                CoinFragment.noviceTasksLeft--;
                fragment.noviceCountText.setText(CoinFragment.noviceTasksLeft + "/" + 2 + " left");
            } else {
                // With a false flag the dialog stays open and the error hides itself after 8000 ms
                // (8 seconds).
                errorText.setVisibility(View.VISIBLE);
                errorText.postDelayed(new PostedActionRunnable(errorText), 8000);
            }
        } else {
            // An unsuccessful answer and a failed request show the same toast.
            Toast.makeText(fragment.getContext(), "Something went wrong,Please try again", Toast.LENGTH_SHORT).show();
        }
    }

    // Request failed before a reply arrived
    @Override
    public void onFailure(Call<LoginCoin> call, Throwable t) {
        Toast.makeText(fragment.getContext(), "Something went wrong,Please try again", Toast.LENGTH_SHORT).show();
    }
}
