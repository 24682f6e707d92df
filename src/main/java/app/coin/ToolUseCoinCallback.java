package app.coin;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.tallator.pdfview.editdocument.fennelin.Model.ToolUseCoin;

import app.AppPrefs;
import app.callbacks.Analytics;
import nl.b_2;
import nl.d_2;
import nl.u_2;

public class ToolUseCoinCallback implements d_2<ToolUseCoin> {
    public final CoinFragment fragment;
    public final String coinCount;

    public ToolUseCoinCallback(CoinFragment fragment, String str) {
        this.fragment = fragment;
        this.coinCount = str;
    }

    @Override // nl.d_2
    @SuppressLint({"SetTextI18n"})
    public void b(b_2<ToolUseCoin> call, u_2<ToolUseCoin> response) {
        // The reward path needs response.a() to be true and flag to equal the String "true"
        // exactly. Any other flag does nothing.
        if (!response.a()) {
            Toast.makeText(this.fragment.getContext(), "response unsuccessful", 0).show();
        } else if (response.b.getFlag().equals("true")) {
            // Decremented once per granted tool-use reward; the label shows it against a fixed 8.
            CoinFragment.watchesLeft--;
            this.fragment.basicCountText.setText(CoinFragment.watchesLeft + "/8 left");
            AppPrefs.setTotalCoin(response.b.getCoins());
            // The listener gets the total read back from AppPrefs after storing.
            this.fragment.coinListener.updateTotalCoin(AppPrefs.getTotalCoin());
            Toast.makeText(this.fragment.getActivity(), "Coins Added...", 1).show();
            // Maps the minute count back to the matching status key.
            char c = 65535;
            switch (this.coinCount.hashCode()) {
                case 49:
                    if (!this.coinCount.equals("1")) {
                        break;
                    }
                    c = 0;
                    break;
                case 53:
                    if (!this.coinCount.equals("5")) {
                        break;
                    }
                    c = 1;
                    break;
                case 1567:
                    if (!this.coinCount.equals("10")) {
                        break;
                    }
                    c = 2;
                    break;
                case 1598:
                    if (!this.coinCount.equals("20")) {
                        break;
                    }
                    c = 3;
                    break;
                case 1629:
                    if (!this.coinCount.equals("30")) {
                        break;
                    }
                    c = 4;
                    break;
            }
            // A coinCount other than 1, 5, 10, 20 or 30 logs no event.
            if (c == 0) {
                Analytics.logEvent("coin1Min", response.b.getStatus());
            } else if (c == 1) {
                Analytics.logEvent("coin5Min", response.b.getStatus());
            } else if (c == 2) {
                Analytics.logEvent("coin10Min", response.b.getStatus());
            } else if (c == 3) {
                Analytics.logEvent("coin20Min", response.b.getStatus());
            } else if (c == 4) {
                Analytics.logEvent("coin30Min", response.b.getStatus());
            }
        }
    }

    @Override // nl.d_2
    public void a(b_2<ToolUseCoin> call, Throwable t) {
        Toast.makeText(this.fragment.getContext(), "Something went wrong,Please try again", 0).show();
    }
}
