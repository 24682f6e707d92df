/*
 * Handles the reply to the login reward request sent by the login task button. A successful reply
 * with a true flag saves the new total, pushes it to the host through coinListener and shows a
 * toast. A false flag does nothing. Unsuccessful answers and transport failures show an error
 * toast.
 */
package app.coin;

import android.widget.Toast;

import com.tallator.pdfview.editdocument.fennelin.Model.LoginCoin;

import app.AppPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCoinCallback implements Callback<LoginCoin> {
    public final CoinFragment fragment;

    public LoginCoinCallback(CoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<LoginCoin> call, Response<LoginCoin> response) {
        if (response.isSuccessful()) {
            if (!response.body().getFlag()) {
                return;
            }
            AppPrefs.setTotalCoin(response.body().getCoins());
            // The value passed is read back from AppPrefs, so the listener gets what was just
            // stored.
            this.fragment.coinListener.updateTotalCoin(AppPrefs.getTotalCoin());
            Toast.makeText(this.fragment.getActivity(), "Coins added..", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this.fragment.getContext(), "Something went wrong,Please try again", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Call<LoginCoin> call, Throwable t) {
        Toast.makeText(this.fragment.getContext(), "Something went wrong,Please try again", Toast.LENGTH_SHORT).show();
    }
}
