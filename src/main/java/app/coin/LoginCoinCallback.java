package app.coin;

import android.widget.Toast;

import com.tallator.pdfview.editdocument.fennelin.Model.LoginCoin;

import app.AppPrefs;
import nl.b_2;
import nl.d_2;
import nl.u_2;

public class LoginCoinCallback implements d_2<LoginCoin> {
    public final CoinFragment fragment;

    public LoginCoinCallback(CoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override // nl.d_2
    public void b(b_2<LoginCoin> call, u_2<LoginCoin> response) {
        if (response.a()) {
            // A false flag means no coins, no toast and no UI update.
            if (!response.b.getFlag()) {
                return;
            }
            AppPrefs.setTotalCoin(response.b.getCoins());
            // The listener gets the total read back from AppPrefs after storing, not the response
            // field.
            this.fragment.coinListener.updateTotalCoin(AppPrefs.getTotalCoin());
            Toast.makeText(this.fragment.getActivity(), "Coins added..", 0).show();
            return;
        }
        Toast.makeText(this.fragment.getContext(), "Something went wrong,Please try again", 0).show();
    }

    @Override // nl.d_2
    public void a(b_2<LoginCoin> call, Throwable t) {
        Toast.makeText(this.fragment.getContext(), "Something went wrong,Please try again", 0).show();
    }
}
