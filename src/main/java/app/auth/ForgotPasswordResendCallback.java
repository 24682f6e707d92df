/*
 * Handles the reply to a forgot-password OTP resend. On flag "true" it restarts the 45-second
 * resend countdown, stores the returned user id and shows the server message. HTTP errors and
 * transport failures show a generic toast.
 */
package app.auth;

import android.widget.Toast;

import com.tallator.pdfview.editdocument.fennelin.Model.ResendOtp;
import com.tallator.pdfview.editdocument.fennelin.User.ForgotPassword;

import app.AppPrefs;
import app.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordResendCallback implements Callback<ResendOtp> {
    public final ForgotPassword activity;

    public ForgotPasswordResendCallback(ForgotPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResendOtp> call, Response<ResendOtp> response) {
            if (response.isSuccessful()) {
                AppUtils.dismissProgress();
                // A flag other than "true" ends the call silently: no toast, no new timer and no
                // change to the stored user id.
                if (!response.body().getFlag().equals("true")) {
                    return;
                }
                // A new timer is created on each successful resend and counts down from about
                // 00:45 again.
                new ForgotPasswordResendTimer(activity, 45000L, 1000L).start();
                AppPrefs.setUserId(response.body().getU_id());
                Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                AppUtils.dismissProgress();
                Toast.makeText(activity, "Something wrong! try again", Toast.LENGTH_SHORT).show();
            }
        }

    @Override
    public void onFailure(Call<ResendOtp> call, Throwable throwable) {
            AppUtils.dismissProgress();
            Toast.makeText(activity, "Something wrong! try again", Toast.LENGTH_SHORT).show();
        }
}
