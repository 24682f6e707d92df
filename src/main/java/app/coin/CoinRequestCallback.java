/*
 * Retrofit callback for the login coin request, writing its outcome into the CoinFragment it was
 * built with. A successful reply with a true flag stores the returned coin total in AppPrefs,
 * pushes the stored total to the fragment's coin listener, turns the login button into a disabled
 * "Completed" button and lowers the novice task counter. A false flag shows the server's message,
 * and an unsuccessful reply or failed request shows a generic toast.
 */
package app.coin;

import android.annotation.SuppressLint;
import android.widget.Toast;

import app.AppPrefs;
import com.tallator.pdfview.editdocument.fennelin.Model.LoginCoin;
import com.tallator.pdfview.editdocument.fennelin.R;

import androidx.core.content.ContextCompat;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoinRequestCallback implements Callback<LoginCoin> {

    public final CoinFragment fragment;

    public CoinRequestCallback(CoinFragment fragment) {
        this.fragment = fragment;
    }

    // Handles the server's reply to the login coin request
    @Override
    @SuppressLint("SetTextI18n")
    public void onResponse(Call<LoginCoin> call, Response<LoginCoin> response) {
        if (response.isSuccessful()) {
            LoginCoin loginCoin = response.body();
            if (loginCoin.getFlag()) {
                AppPrefs.setTotalCoin(loginCoin.getCoins());
                // The listener gets the value read back from AppPrefs, not loginCoin.getCoins()
                // directly, so it sees exactly what was stored.
                fragment.coinListener.updateTotalCoin(AppPrefs.getTotalCoin());
                fragment.loginCoinButton.setEnabled(false);
                fragment.loginCoinButton.setText("Completed");
                fragment.loginCoinButton.setBackground(ContextCompat.getDrawable(fragment.context, R.drawable.shape_btn));
                fragment.loginCoinButton.setTextColor(fragment.getResources().getColor(R.color.white));
                // noviceTasksLeft is static and also lowered by InviteCoinCallback; against the
                // fixed total of 2, a value of 1 becomes "0/2 left".
                CoinFragment.noviceTasksLeft--;
                fragment.noviceCountText.setText(CoinFragment.noviceTasksLeft + "/" + 2 + " left");
            } else {
                Toast.makeText(fragment.getContext(), loginCoin.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.getContext(), "Something went wrong,Please try again", Toast.LENGTH_SHORT).show();
        }
    }

    // Request failed before a reply arrived
    @Override
    public void onFailure(Call<LoginCoin> call, Throwable t) {
        Toast.makeText(fragment.getContext(), "Something went wrong,Please try again", Toast.LENGTH_SHORT).show();
    }

}
