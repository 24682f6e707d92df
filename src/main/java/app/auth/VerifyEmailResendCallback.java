package app.auth;

import android.widget.Toast;

import com.tallator.pdfview.editdocument.fennelin.Model.ResendOtp;
import com.tallator.pdfview.editdocument.fennelin.User.ActivityVerifyEmail;

import app.AppPrefs;
import app.AppUtils;

import nl.u_2;

public class VerifyEmailResendCallback implements nl.d_2<ResendOtp> {
    public final ActivityVerifyEmail activity;

    public VerifyEmailResendCallback(ActivityVerifyEmail activity) {
        this.activity = activity;
    }

    @Override
    public void b(nl.b_2<ResendOtp> call, u_2<ResendOtp> response) {
        if (response.a()) {
            AppUtils.dismissProgress();
            if (!response.b.getFlag().equals("true")) {
                return;
            }
            new VerifyEmailResendTimer(activity, 45000L, 1000L).start();
            AppPrefs.setUserId(response.b.getU_id());
            Toast.makeText(activity, response.b.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "Something wrong! try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void a(nl.b_2<ResendOtp> call, Throwable throwable) {
        AppUtils.dismissProgress();
        Toast.makeText(activity, "Something wrong! try again", Toast.LENGTH_SHORT).show();
    }
}
