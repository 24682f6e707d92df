/*
 * Shows the coin reward tasks and wires each task button to an action. Each onCreateView inflates
 * the layout, captures the context and fires an asynchronous coin status request. It then marks
 * finished tasks from stored statuses, starts loading a rewarded ad and attaches a
 * CoinFragmentClickListener to each of nine buttons with actionIds 0 to 8. The callbacks treat the
 * fragment as shared state: they read context, rewardedAd, coinListener and basicCountText, and
 * they write rewardedAd and the static task counter. onAttach runs before view creation in the
 * fragment lifecycle, so coinListener is set before any callback can use it.
 */
package app.coin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.tallator.pdfview.editdocument.fennelin.Api.ApiInterface;
import com.tallator.pdfview.editdocument.fennelin.Api.RetroClient;
import com.tallator.pdfview.editdocument.fennelin.Model.CheckCoinData;
import com.tallator.pdfview.editdocument.fennelin.Other.Main;
import com.tallator.pdfview.editdocument.fennelin.R;

import app.AppPrefs;
import app.listeners.CoinUpdateListener;

import androidx.core.content.ContextCompat;
import retrofit2.Call;

public class CoinFragment extends Fragment {
    public Button fiveMinButton;
    public Button inviteFriendButton;
    public Button invitationButton;
    public CoinUpdateListener coinListener;
    public Button oneMinButton;
    public Button loginCoinButton;
    public Button watchButton;
    public TextView noviceCountText;
    public TextView basicCountText;
    public Button tenMinButton;
    public Button twentyMinButton;
    public Button thirtyMinButton;
    /**
     * Holds a loaded ad until it is shown. The load callback sets it; RewardedAdCallback or a
     * failed load clears it. While it is null, the watch button only logs a message.
     */
    public RewardedAd rewardedAd;
    /**
     * Captured in onCreateView and used by the callbacks for toasts and by the ad load. It stays
     * null until the view is first created.
     */
    public Context context;
    /**
     * Static, so the count is shared by every CoinFragment instance and survives view recreation.
     * ToolUseCoinCallback lowers it by one per reward and shows it as, for example, 7/8 left after
     * the first reward.
     */
    public static int basicTasksLeft = 8;
    public static int noviceTasksLeft = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coin, container, false);
        // Must be set before the drawable lookups and loadRewardedAd below, which both use
        // this.context.
        this.context = getContext();

        this.loginCoinButton = view.findViewById(R.id.btnLoginCoin);
        this.invitationButton = view.findViewById(R.id.btnInvitation);
        this.noviceCountText = view.findViewById(R.id.tvNoviceCount);
        this.basicCountText = view.findViewById(R.id.tvBasicCount);
        this.oneMinButton = view.findViewById(R.id.btnOneMin);
        this.fiveMinButton = view.findViewById(R.id.btnFiveMin);
        this.tenMinButton = view.findViewById(R.id.btnTenMin);
        this.twentyMinButton = view.findViewById(R.id.btn20Min);
        this.thirtyMinButton = view.findViewById(R.id.btn30Min);
        this.watchButton = view.findViewById(R.id.btnWatch);
        this.inviteFriendButton = view.findViewById(R.id.btnInviteFrd);

        // Coin status is fetched on every view creation. CheckCoinCallback stores the total and
        // the statuses.
        Call<CheckCoinData> checkCoin = RetroClient.getRetrofitInstance().create(ApiInterface.class).getCheckCoinData(AppPrefs.getPrefs().getString("check_coin", ""), AppPrefs.getUserId());
        // enqueue returns at once, so the status checks below read values saved by earlier
        // replies. The statuses from this reply only show on the next view creation.
        checkCoin.enqueue(new CheckCoinCallback(this));

        // Every task button whose stored status is exactly "false" is shown as completed.
        if (AppPrefs.getPrefs().getString("login_coin", "").equals("false")) {
            // As for the buttons below, a missing key leaves the login button active.
            this.loginCoinButton.setEnabled(false);
            this.loginCoinButton.setText("Completed");
            this.loginCoinButton.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_btn));
            this.loginCoinButton.setTextColor(getResources().getColor(R.color.white));
        }
        if (AppPrefs.getPrefs().getString("invitation_coin", "").equals("false")) {
            this.invitationButton.setEnabled(false);
            this.invitationButton.setText("Completed");
            this.invitationButton.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_btn));
            this.invitationButton.setTextColor(getResources().getColor(R.color.white));
        }
        if (AppPrefs.getPrefs().getString("coin1Min", "").equals("false")) {
            this.oneMinButton.setEnabled(false);
            this.oneMinButton.setText("Completed");
            this.oneMinButton.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_btn));
            this.oneMinButton.setTextColor(getResources().getColor(R.color.white));
        }
        if (AppPrefs.getPrefs().getString("coin5Min", "").equals("false")) {
            this.fiveMinButton.setEnabled(false);
            this.fiveMinButton.setText("Completed");
            this.fiveMinButton.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_btn));
            this.fiveMinButton.setTextColor(getResources().getColor(R.color.white));
        }
        if (AppPrefs.getPrefs().getString("coin10Min", "").equals("false")) {
            this.tenMinButton.setEnabled(false);
            this.tenMinButton.setText("Completed");
            this.tenMinButton.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_btn));
            this.tenMinButton.setTextColor(getResources().getColor(R.color.white));
        }
        if (AppPrefs.getPrefs().getString("coin20Min", "").equals("false")) {
            this.twentyMinButton.setEnabled(false);
            this.twentyMinButton.setText("Completed");
            this.twentyMinButton.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_btn));
            this.twentyMinButton.setTextColor(getResources().getColor(R.color.white));
        }
        if (AppPrefs.getPrefs().getString("coin30Min", "").equals("false")) {
            this.thirtyMinButton.setEnabled(false);
            this.thirtyMinButton.setText("Completed");
            this.thirtyMinButton.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_btn));
            this.thirtyMinButton.setTextColor(getResources().getColor(R.color.white));
        }

        // Starts the ad load before the listeners are attached. A tap on watch before the load
        // finishes only logs that the ad isn't ready.
        loadRewardedAd();
        // These actionId values must match the cases in CoinFragmentClickListener: 0 watch, 1
        // login, 2 invitation, 3 invite friend, and 4 to 8 the 1, 5, 10, 20 and 30 minute timers.
        this.watchButton.setOnClickListener(new CoinFragmentClickListener(this, 0));
        this.loginCoinButton.setOnClickListener(new CoinFragmentClickListener(this, 1));
        this.invitationButton.setOnClickListener(new CoinFragmentClickListener(this, 2));
        this.inviteFriendButton.setOnClickListener(new CoinFragmentClickListener(this, 3));
        this.oneMinButton.setOnClickListener(new CoinFragmentClickListener(this, 4));
        this.fiveMinButton.setOnClickListener(new CoinFragmentClickListener(this, 5));
        this.tenMinButton.setOnClickListener(new CoinFragmentClickListener(this, 6));
        this.twentyMinButton.setOnClickListener(new CoinFragmentClickListener(this, 7));
        this.thirtyMinButton.setOnClickListener(new CoinFragmentClickListener(this, 8));
        return view;
    }

    /**
     * Loads only when no ad is held, so repeated view creation does not replace a loaded ad. The
     * ad unit id is read from the prefs key Google_reward, and the asynchronous result arrives
     * through the callback below.
     */
    public final void loadRewardedAd() {
        if (this.rewardedAd == null) {
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            RewardedAd.load(this.context, AppPrefs.getPrefs().getString("Google_reward", ""), adRequest,
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(RewardedAd ad) {
                            // Stored on the fragment so the watch button's listener can show it.
                            CoinFragment.this.rewardedAd = ad;
                            Log.d("Ad Load", "onAdLoaded");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d("Load Error", loadAdError.getMessage());
                            // Left null so that the next loadRewardedAd call tries again.
                            CoinFragment.this.rewardedAd = null;
                        }
                    });
        }
    }

    // Starts the countdown for a tool-use reward and opens the main screen.
    public final void startToolTimer(long timePeriod, int minutes) {
        // The timer is not kept in a field, so nothing here can cancel it, and it fires after
        // timePeriod ms even if the user leaves Main. minutes is the minute count sent to the
        // server.
        new ToolUseTimer(this, timePeriod, 1000L, minutes).start();
        startActivity(new Intent(getActivity(), Main.class));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to implement CoinUpdateListener; otherwise attaching throws
        // ClassCastException. LoginCoinCallback and ToolUseCoinCallback report new totals through
        // it.
        this.coinListener = (CoinUpdateListener) context;
    }
}
