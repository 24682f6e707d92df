/*
 * Runs the whole sign-up path in one test. Register sends the form and stores the new user's id
 * and e-mail, then opens ActivityVerifyEmail. That activity is built from the very intent Register
 * started, so it receives the same extras. On the verify screen, a code that surely differs from
 * the mailed one must show the error. Resend stays disabled until 45 s of main-looper time pass,
 * and a click on it must mail a new OTP. That latest OTP then logs the user in and opens Main.
 */
package com.tallator.pdfview.editdocument.fennelin.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tallator.pdfview.editdocument.fennelin.Other.Main;
import com.tallator.pdfview.editdocument.fennelin.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.AppPrefs;
import testsupport.LocalAppServer;

/** Signing up on Register, then verifying the e-mail: a wrong OTP, Resend after the timer, the mailed OTP. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Rule
    public LocalAppServer app = new LocalAppServer();

    @Test
    public void signUpThenOtpLogsTheUserIn() throws Exception {
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        // Name, mail and mobile have no fields on the activity, so they are found by id with the
        // EditText type argument.
        register.<android.widget.EditText>findViewById(R.id.et_name).setText("bob");
        register.<android.widget.EditText>findViewById(R.id.et_mail).setText("bob@mail.example");
        register.<android.widget.EditText>findViewById(R.id.et_mobile).setText("5550101");
        register.passwordInput.setText("secret");
        register.confirmPasswordInput.setText("secret");
        register.findViewById(R.id.btnSignUp).performClick();

        // The stored user id starts empty and is set from the sign-up answer, so a non-empty id
        // marks the response as handled.
        waitFor(() -> !AppPrefs.getUserId().isEmpty());
        assertEquals("1", AppPrefs.getUserId());
        assertEquals("bob@mail.example", AppPrefs.getEmail());
        // The picker's shown default (+91) is what the sign-up sent.
        assertEquals("91", register.countryCode);
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(ActivityVerifyEmail.class.getName(), next.getComponent().getClassName());

        // Passing the started intent hands the verify screen the same extras, which is how it
        // knows the e-mail shown in tv_email.
        ActivityVerifyEmail verify = Robolectric.buildActivity(ActivityVerifyEmail.class, next).setup().get();
        assertEquals("bob@mail.example", verify.<TextView>findViewById(R.id.tv_email).getText().toString());
        TextView error = verify.findViewById(R.id.tv_error);
        assertEquals(View.GONE, error.getVisibility());
        // Picks a code that cannot match: when the last OTP is 000000 it types 111111, otherwise
        // 000000.
        verify.otpInput.setText(app.lastOtp().equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.btn_submit).performClick();
        // The error view starts GONE, so turning VISIBLE marks the server's refusal.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Wrong OTP", error.getText().toString());

        // Resend is offered once the 45 s timer ends, and mails a new OTP.
        TextView resend = verify.findViewById(R.id.tv_resend);
        // Right after the screen opens the timer is running, so Resend must not yet accept clicks.
        assertFalse(resend.isEnabled());
        // Advances the main looper's clock by 45 s at once, running every timer callback due in
        // that span without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        assertTrue(resend.isEnabled());
        assertEquals("Resend OTP", resend.getText().toString());
        // A positive width shows the view was laid out with room for its text, not only enabled.
        assertTrue(resend.getWidth() > 0);
        resend.performClick();
        // The mail log is polled for the resend subject, so lastOtp below returns the new code,
        // not the first one.
        waitFor(() -> app.mail().contains("Subject: Your new OTP"));
        verify.otpInput.setText(app.lastOtp());
        verify.findViewById(R.id.btn_submit).performClick();

        // Success is seen through the login flag, which is set before Main is started.
        waitFor(() -> AppPrefs.getLoginStatus().equals("Yes"));
        assertEquals("Yes", AppPrefs.getLoginStatus());
        Intent main = shadowOf(verify).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(Main.class.getName(), main.getComponent().getClassName());
    }

}
