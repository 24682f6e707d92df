/*
 * Fires when the code entry view reports that every digit is filled and sends the code, with the
 * stored user id, to the invitation endpoint. The reply goes to an InviteCoinCallback given the
 * same fragment, sheet and error label, and that callback shows success or rejection.
 */
package app.invite;

import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mukesh.OnOtpCompletionListener;
import com.tallator.pdfview.editdocument.fennelin.Api.ApiInterface;
import com.tallator.pdfview.editdocument.fennelin.Api.RetroClient;

import app.AppPrefs;
import app.coin.CoinFragment;
import app.coin.InviteCoinCallback;

/** Sends a friend's invitation code once all its digits are typed; InviteCoinCallback handles the reply. */
public final class InvitationCodeListener implements OnOtpCompletionListener {
    public final CoinFragment fragment;
    public final BottomSheetDialog dialog;
    public final TextView errorText;

    public InvitationCodeListener(CoinFragment fragment, BottomSheetDialog dialog, TextView errorText) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.errorText = errorText;
    }

    @Override
    public void onOtpCompleted(String code) {
        // Each completed entry sends its own request, so editing the code and completing it again
        // sends another one.
        RetroClient.getRetrofitInstance().create(ApiInterface.class)
                .getInvitationCoin(AppPrefs.getPrefs().getString("invitation_code", ""), AppPrefs.getUserId(), code)
                .enqueue(new InviteCoinCallback(fragment, dialog, errorText));
    }
}
