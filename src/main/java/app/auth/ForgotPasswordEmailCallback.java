package app.auth;

import android.view.View;
import android.widget.Toast;

import com.tallator.pdfview.editdocument.fennelin.Model.verifyEmail;
import com.tallator.pdfview.editdocument.fennelin.User.ForgotPassword;

import app.AppPrefs;
import app.AppUtils;

import nl.u_2;

public class ForgotPasswordEmailCallback implements nl.d_2<verifyEmail> {
    public final ForgotPassword activity;

    public ForgotPasswordEmailCallback(ForgotPassword activity) {
        this.activity = activity;
    }

    @Override
    public void b(nl.b_2<verifyEmail> call, u_2<verifyEmail> response) {
        if (response.a()) {
            AppUtils.dismissProgress();
            if (response.b.getFlag().equals("true")) {
                new ForgotPasswordResendTimer(activity, 45000L, 1000L).start();
                AppPrefs.setUserId(response.b.getU_id());
                activity.emailText.setText(response.b.getEmail());
                Toast.makeText(activity, response.b.getMessage(), Toast.LENGTH_SHORT).show();
                activity.emailLayout.setVisibility(View.GONE);
                activity.otpLayout.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(activity, response.b.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "Something wrong! try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void a(nl.b_2<verifyEmail> call, Throwable throwable) {
        AppUtils.dismissProgress();
        Toast.makeText(activity, "Something wrong! try again", Toast.LENGTH_SHORT).show();
    }
}
