/*
 * Handles the reply to an OTP check in the forgot-password flow. A flag of "true" hides the OTP
 * form and shows the new-password form. Any other flag marks the OTP field as wrong. HTTP errors
 * and network failures show a generic toast, and every path dismisses the progress indicator.
 */
package app.auth;

import android.view.View;
import android.widget.Toast;

import com.tallator.pdfview.editdocument.fennelin.Model.verifyOtp;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.User.ForgotPassword;

import app.AppUtils;

import androidx.core.content.ContextCompat;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordOtpCallback implements Callback<verifyOtp> {
    public final ForgotPassword activity;

    public ForgotPasswordOtpCallback(ForgotPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<verifyOtp> call, Response<verifyOtp> response) {
        if (response.isSuccessful()) {
            AppUtils.dismissProgress();
            if (response.body().getFlag().equals("true")) {
                activity.otpLayout.setVisibility(View.GONE);
                activity.passwordLayout.setVisibility(View.VISIBLE);
            } else {
                // A rejected code gives no toast: the field's underline turns to the error color
                // and the error text appears. Neither is reset on a later success in this class.
                activity.otpInput.setLineColor(ContextCompat.getColor(activity, R.color.fingerprint_error));
                activity.errorText.setVisibility(View.VISIBLE);
            }
        } else {
            AppUtils.dismissProgress();
            Toast.makeText(activity, "Something wrong! try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<verifyOtp> call, Throwable throwable) {
        AppUtils.dismissProgress();
        Toast.makeText(activity, "Something wrong! try again", Toast.LENGTH_SHORT).show();
    }
}
