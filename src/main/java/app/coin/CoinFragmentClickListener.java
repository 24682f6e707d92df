/*
 * Performs the action of one coin fragment button, chosen by the actionId fixed at construction.
 * Depending on the id, it shows the held rewarded ad, requests the login reward, opens the
 * invitation code or invite friend bottom sheet, or starts a tool-use timer through the fragment.
 * Replies and further taps are handled by the listener and callback objects it creates.
 */
package app.coin;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mukesh.OtpView;
import com.tallator.pdfview.editdocument.fennelin.Api.ApiInterface;
import com.tallator.pdfview.editdocument.fennelin.Api.RetroClient;
import com.tallator.pdfview.editdocument.fennelin.R;

import app.AppPrefs;
import app.copy.CopyCodeClickListener;
import app.invite.InvitationCodeListener;
import app.pdfreader.listeners.ToolCallbacks;
import app.toolmenu.ActionClickListener;

// Shared click handler for the coin fragment buttons; the action is picked by actionId.
public final class CoinFragmentClickListener implements View.OnClickListener {
    public final int actionId;
    public final CoinFragment fragment;

    public CoinFragmentClickListener(CoinFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                RewardedAd rewardedAd = fragment.rewardedAd;
                if (rewardedAd == null) {
                    Log.d("TAG", "The rewarded ad wasn't ready yet.");
                } else {
                    // The content callback is set before show so that dismissing the ad clears it
                    // and starts the next load. The Activity cast requires the context captured in
                    // onCreateView to be an Activity.
                    rewardedAd.setFullScreenContentCallback(new RewardedAdCallback(fragment));
                    fragment.rewardedAd.show((Activity) fragment.context, new ToolCallbacks(fragment));
                }
                return;
            }
            case 1:
                // The reply goes to LoginCoinCallback, which updates the stored total and notifies
                // coinListener.
                RetroClient.getRetrofitInstance().create(ApiInterface.class).getLoginCoin(AppPrefs.getPrefs().getString("first_logIn", ""), AppPrefs.getUserId(), "login").enqueue(new LoginCoinCallback(this.fragment));
                return;
            case 2: {
                BottomSheetDialog dialog = new BottomSheetDialog(fragment.context);
                // Inflated with no parent; the sheet hosts the view once setContentView runs.
                View dialogView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.invitation_dialog, null);
                dialog.setContentView(dialogView);
                OtpView otpView = dialogView.findViewById(R.id.otpView);
                TextView errorText = dialogView.findViewById(R.id.tv_error);
                otpView.setOtpCompletionListener(new InvitationCodeListener(fragment, dialog, errorText));
                dialog.show();
                return;
            }
            case 3: {
                BottomSheetDialog dialog = new BottomSheetDialog(fragment.context);
                View dialogView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.invite_frd_dialog, null);
                dialog.setContentView(dialogView);
                TextView codeText = dialogView.findViewById(R.id.txtCode);
                Button inviteButton = dialogView.findViewById(R.id.btnInviteFrd);
                // The code shown is the value from AppPrefs.getReferNo(). Tapping it goes to
                // CopyCodeClickListener, and the invite button goes to ActionClickListener.
                codeText.setText(AppPrefs.getReferNo());
                inviteButton.setOnClickListener(new ActionClickListener(fragment, dialog));
                codeText.setOnClickListener(new CopyCodeClickListener(fragment, codeText));
                dialog.show();
                return;
            }
            case 4:
                // Durations are in milliseconds and the second argument is the minute count, so
                // 60000 ms is 1 minute and 300000 ms is 5.
                this.fragment.startToolTimer(60000L, 1);
                return;
            case 5:
                this.fragment.startToolTimer(300000L, 5);
                return;
            case 6:
                this.fragment.startToolTimer(600000L, 10);
                return;
            case 7:
                this.fragment.startToolTimer(1200000L, 20);
                return;
            default:
                // The default branch serves actionId 8 and any other unmatched id, giving the 30
                // minute timer.
                this.fragment.startToolTimer(1800000L, 30);
                return;
        }
    }
}
