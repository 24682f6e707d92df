/*
 * Handles the two buttons of the email-verification screen, chosen by the action number given at
 * construction. Verify sends the entered OTP with the stored user id and the "otp_verify" pref to
 * the register-verify endpoint. Resend sends the stored email and the "email_resend" pref to the
 * resend endpoint. Each request shows progress first and hands the reply to its callback, which
 * dismisses it.
 */
package app.auth;

import android.view.View;

import com.tallator.pdfview.editdocument.fennelin.Api.ApiInterface;
import com.tallator.pdfview.editdocument.fennelin.Api.RetroClient;
import com.tallator.pdfview.editdocument.fennelin.User.ActivityVerifyEmail;

import app.AppPrefs;
import app.AppUtils;

/**
 * Click listener for ActivityVerifyEmail
 * action: 0=VERIFY, any other=RESEND
 */
public final class VerifyEmailClickListener implements View.OnClickListener {
    public final int action;
    public final ActivityVerifyEmail activity;

    public VerifyEmailClickListener(ActivityVerifyEmail activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // Verify Click
                if (activity.enteredOtp.isEmpty()) {
                    activity.otpInput.setError("Invalid otp");
                } else {
                    String otp = activity.enteredOtp;
                    AppUtils.showProgress();
                    // The first argument is read from raw prefs with an empty-string default when
                    // the key is absent; the user id comes from AppPrefs.
                    RetroClient.getRetrofitInstance().create(ApiInterface.class)
                            .getRegisterVerifyOtp(AppPrefs.getPrefs().getString("otp_verify", ""), AppPrefs.getUserId(), otp)
                            .enqueue(new VerifyEmailLoginCallback(activity));
                }
                break;
            }
            default: {
                // Resend OTP
                AppUtils.showProgress();
                // Resend makes no check on the email; it sends whatever AppPrefs holds.
                RetroClient.getRetrofitInstance().create(ApiInterface.class)
                        .getResendOtp(AppPrefs.getPrefs().getString("email_resend", ""), AppPrefs.getEmail())
                        .enqueue(new VerifyEmailResendCallback(activity));
                break;
            }
        }
    }
}
