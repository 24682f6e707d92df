/*
 * Handles the server's reply to a forgot-password email lookup on the ForgotPassword screen. A
 * successful reply whose flag is "true" starts the resend countdown, stores the returned user id,
 * shows the email and swaps the email form for the OTP form. Every other outcome keeps the email
 * form and shows a toast. All paths dismiss the shared progress indicator first.
 */
package app.auth;

import android.view.View;
import android.widget.Toast;

import com.tallator.pdfview.editdocument.fennelin.Model.verifyEmail;
import com.tallator.pdfview.editdocument.fennelin.User.ForgotPassword;

import app.AppPrefs;
import app.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordEmailCallback implements Callback<verifyEmail> {
    public final ForgotPassword activity;

    public ForgotPasswordEmailCallback(ForgotPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<verifyEmail> call, Response<verifyEmail> response) {
        if (response.isSuccessful()) {
            AppUtils.dismissProgress();
            // Only the exact lowercase string "true" counts as success; any other flag value shows
            // the server message and leaves the screen unchanged.
            if (response.body().getFlag().equals("true")) {
                // 45000 ms with 1000 ms ticks gives a countdown from about 00:45 down to 00:00,
                // during which resend is disabled.
                new ForgotPasswordResendTimer(activity, 45000L, 1000L).start();
                AppPrefs.setUserId(response.body().getU_id());
                activity.emailText.setText(response.body().getEmail());
                Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                activity.emailLayout.setVisibility(View.GONE);
                activity.otpLayout.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            AppUtils.dismissProgress();
            Toast.makeText(activity, "Something wrong! try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<verifyEmail> call, Throwable throwable) {
        AppUtils.dismissProgress();
        Toast.makeText(activity, "Something wrong! try again", Toast.LENGTH_SHORT).show();
    }
}
