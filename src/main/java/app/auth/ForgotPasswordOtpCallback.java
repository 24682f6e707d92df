package app.auth;

import android.view.View;
import android.widget.Toast;

import com.tallator.pdfview.editdocument.fennelin.Model.verifyOtp;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.User.ForgotPassword;

import app.AppUtils;

import nl.u_2;

public class ForgotPasswordOtpCallback implements nl.d_2<verifyOtp> {
    public final ForgotPassword activity;

    public ForgotPasswordOtpCallback(ForgotPassword activity) {
        this.activity = activity;
    }

    @Override
    public void b(nl.b_2<verifyOtp> call, u_2<verifyOtp> response) {
        if (response.a()) {
            AppUtils.dismissProgress();
            if (response.b.getFlag().equals("true")) {
                activity.otpLayout.setVisibility(View.GONE);
                activity.passwordLayout.setVisibility(View.VISIBLE);
            } else {
                activity.otpInput.setLineColor(e0.b_2.b(activity, R.color.fingerprint_error));
                activity.errorText.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(activity, "Something wrong! try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void a(nl.b_2<verifyOtp> call, Throwable throwable) {
        AppUtils.dismissProgress();
        Toast.makeText(activity, "Something wrong! try again", Toast.LENGTH_SHORT).show();
    }
}
