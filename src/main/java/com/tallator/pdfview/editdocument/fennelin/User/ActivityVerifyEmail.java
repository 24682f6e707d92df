/*
 * Shows the screen where the user enters the one-time code sent to their saved email. It starts a
 * resend countdown and passes OTP completion to ToolCallbacks. Submit and resend taps go to
 * VerifyEmailClickListener with codes 0 and 1. The error, resend and timer views, the OTP view and
 * enteredOtp are public so those helpers can update them.
 */
package com.tallator.pdfview.editdocument.fennelin.User;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mukesh.OtpView;
import com.tallator.pdfview.editdocument.fennelin.R;

import app.AppPrefs;
import app.AppUtils;
import app.pdfreader.listeners.ToolCallbacks;
import app.auth.VerifyEmailClickListener;
import app.auth.VerifyEmailResendTimer;

public class ActivityVerifyEmail extends AppCompatActivity {

    public TextView errorText;
    public TextView resendText;
    public TextView timerText;
    public OtpView otpInput;
    /**
     * Starts as an empty string, not null.
     */
    public String enteredOtp = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.resetFontScale(getResources().getConfiguration(),this);
        setContentView(R.layout.activity_verify_email);

        // Database setup runs if either the main URL or the "email_resend" preference is empty;
        // both must be non-empty to skip it.
        if (AppPrefs.getMainUrl().isEmpty() || AppPrefs.getPrefs().getString("email_resend", "").isEmpty()) {
            AppUtils.setupDatabase();
        }

        errorText = findViewById(R.id.tv_error);
        TextView emailText = findViewById(R.id.tv_email);
        resendText = findViewById(R.id.tv_resend);
        timerText = findViewById(R.id.tv_timer);
        Button submitButton = findViewById(R.id.btn_submit);
        otpInput = findViewById(R.id.otpView);

        AppUtils.createProgress(this);

        // Create a new timer for email verification
        VerifyEmailResendTimer resendTimer = new VerifyEmailResendTimer(this, 45000L, 1000L);
        // 45000 ms with a 1000 ms interval gives about 45 one-second ticks before the timer
        // finishes.
        resendTimer.start();


        emailText.setText(AppPrefs.getEmail());


        // Set a listener for OTP completion
        otpInput.setOtpCompletionListener(new ToolCallbacks(this));

        // Set click listener for the submit button
        submitButton.setOnClickListener(new VerifyEmailClickListener(this,0));

        // Set click listener for the resend text view
        resendText.setOnClickListener(new VerifyEmailClickListener(this,1));
    }
}
