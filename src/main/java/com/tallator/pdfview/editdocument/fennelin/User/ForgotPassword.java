/*
 * Each step's button checks its input on the device, shows the shared progress from AppUtils, and
 * sends one Retrofit call. That call's first argument is a value read from a stored preference
 * key, and its reply goes to a callback in app.auth that receives this activity. The layouts and
 * text views are public fields, so those callbacks can reach them through the activity. The OTP
 * and password steps send whatever user id AppPrefs holds at the time of the call. Resending uses
 * the e-mail shown in emailText, not the input field.
 */
package com.tallator.pdfview.editdocument.fennelin.User;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.mukesh.OtpView;
import com.tallator.pdfview.editdocument.fennelin.Api.ApiInterface;
import com.tallator.pdfview.editdocument.fennelin.Api.RetroClient;
import com.tallator.pdfview.editdocument.fennelin.R;

import app.AppPrefs;
import app.AppUtils;
import app.auth.ForgotPasswordEmailCallback;
import app.auth.ForgotPasswordLoginCallback;
import app.auth.ForgotPasswordOtpCallback;
import app.auth.ForgotPasswordResendCallback;

/**
 * Password reset in three steps on one screen: e-mail (the server mails an OTP), the OTP, then the
 * new password, after which the user is logged in.
 */
public class ForgotPassword extends AppCompatActivity {
    public View emailLayout, otpLayout, passwordLayout;
    public TextInputEditText emailInput, passwordInput, confirmPasswordInput;
    public TextView emailText, errorText, resendText, timerText;
    public OtpView otpInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.resetFontScale(getResources().getConfiguration(), this);
        setContentView(R.layout.activity_forgot_password);

        // Runs AppUtils.setupDatabase before any request when either the main URL or the
        // "forgot_pass" value is empty.
        if (AppPrefs.getMainUrl().isEmpty() || AppPrefs.getPrefs().getString("forgot_pass", "").isEmpty()) {
            AppUtils.setupDatabase();
        }

        emailLayout = findViewById(R.id.ll_forgot_email);
        otpLayout = findViewById(R.id.ll_forgot_otp);
        passwordLayout = findViewById(R.id.ll_forgot_password);
        emailInput = findViewById(R.id.et_forgot_email);
        passwordInput = findViewById(R.id.et_forgot_pass);
        confirmPasswordInput = findViewById(R.id.et_forgot_cpass);
        emailText = findViewById(R.id.tv_email);
        errorText = findViewById(R.id.tv_error);
        resendText = findViewById(R.id.tv_resend);
        timerText = findViewById(R.id.tv_timer);
        otpInput = findViewById(R.id.otpView);
        // The progress has to be created here, because every step calls AppUtils.showProgress.
        AppUtils.createProgress(this);

        findViewById(R.id.img_forgot_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_send_otp).setOnClickListener(v -> sendOtp());
        findViewById(R.id.btn_verify_otp).setOnClickListener(v -> verifyOtp());
        findViewById(R.id.btn_change_password).setOnClickListener(v -> changePassword());
        // Reads the address from emailText rather than emailInput, so it resends to whatever
        // e-mail that view currently shows.
        resendText.setOnClickListener(v -> {
            AppUtils.showProgress();
            RetroClient.getRetrofitInstance().create(ApiInterface.class)
                    .getResendOtp(AppPrefs.getPrefs().getString("forgot_resend", ""), emailText.getText().toString())
                    .enqueue(new ForgotPasswordResendCallback(this));
        });
    }

    private void sendOtp() {
        // String.valueOf turns a null Editable into "null", which fails the pattern. trim lets an
        // address typed with surrounding spaces pass.
        String email = String.valueOf(emailInput.getText()).trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailInput.setError("Enter a valid e-mail");
            return;
        }
        AppUtils.showProgress();
        RetroClient.getRetrofitInstance().create(ApiInterface.class)
                .getForgotEmail(AppPrefs.getPrefs().getString("forgot_pass", ""), email)
                .enqueue(new ForgotPasswordEmailCallback(this));
    }

    private void verifyOtp() {
        String otp = String.valueOf(otpInput.getText());
        // Only empty input is rejected here. The length and the characters of the OTP are not
        // checked.
        if (otp.isEmpty()) {
            otpInput.setError("Invalid otp");
            return;
        }
        // Clears any earlier error before the new request is sent.
        errorText.setVisibility(View.GONE);
        AppUtils.showProgress();
        RetroClient.getRetrofitInstance().create(ApiInterface.class)
                .getForgotVerifyOtp(AppPrefs.getPrefs().getString("forgot_verify_otp", ""), AppPrefs.getUserId(), otp)
                .enqueue(new ForgotPasswordOtpCallback(this));
    }

    private void changePassword() {
        String password = String.valueOf(passwordInput.getText());
        if (password.isEmpty()) {
            passwordInput.setError("Enter password");
            return;
        }
        // The comparison is exact and case-sensitive, so "abc" and "abc " don't match.
        if (!password.equals(String.valueOf(confirmPasswordInput.getText()))) {
            confirmPasswordInput.setError("Passwords do not match");
            return;
        }
        AppUtils.showProgress();
        // The first argument is the value stored under "pass_match". The new password is sent with
        // the stored user id.
        RetroClient.getRetrofitInstance().create(ApiInterface.class)
                .getChangePassword(AppPrefs.getPrefs().getString("pass_match", ""), AppPrefs.getUserId(), password)
                .enqueue(new ForgotPasswordLoginCallback(this));
    }
}
