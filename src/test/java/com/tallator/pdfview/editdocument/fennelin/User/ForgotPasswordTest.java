/*
 * Drives the forgot-password and error paths of the ForgotPassword screen under Robolectric
 * against the local server rule. The main test walks three steps in order: send OTP, verify OTP,
 * change password. Each button's answer reveals the next layout, so a step can only start once the
 * previous one has shown. It then checks the stored login flag, the started Main screen, and that
 * the server now accepts the new password. The other test makes the first request fail and checks
 * the toast and the dismissed progress dialog.
 */
package com.tallator.pdfview.editdocument.fennelin.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.waitFor;

import android.content.Intent;
import android.view.View;

import com.tallator.pdfview.editdocument.fennelin.Other.Main;
import com.tallator.pdfview.editdocument.fennelin.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.AppPrefs;
import app.AppUtils;
import testsupport.LocalAppServer;

/** Resetting a forgotten password: e-mail, mailed OTP, new password, logged in. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    /**
     * A new rule instance for each test, so every test starts from its own server; lastOtp and
     * post both go through it.
     */
    @Rule
    public LocalAppServer app = new LocalAppServer();

    @Before
    public void verifiedUser() throws Exception {
        // Runs before each test, so the account entered on the screen exists on the server when
        // the OTP is requested.
        app.verifiedUser("ann", "5550100");
    }

    @Test
    public void resetWithMailedOtpChangesThePasswordAndLogsIn() throws Exception {
        ForgotPassword screen = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        screen.emailInput.setText("ann@mail.example");
        screen.findViewById(R.id.btn_send_otp).performClick();
        // The request is asynchronous, so the test polls for the OTP layout; the assertion repeats
        // the condition so a failure shows the actual visibility.
        waitFor(() -> screen.otpLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.otpLayout.getVisibility());

        // The code is read back from the server's last mail, so the test never relies on a fixed
        // OTP.
        screen.otpInput.setText(app.lastOtp());
        screen.findViewById(R.id.btn_verify_otp).performClick();
        waitFor(() -> screen.passwordLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.passwordLayout.getVisibility());

        screen.passwordInput.setText("fresh");
        screen.confirmPasswordInput.setText("fresh");
        screen.findViewById(R.id.btn_change_password).performClick();
        // The login flag is the last thing written on success, so waiting for it means the Main
        // intent has been started.
        waitFor(() -> AppPrefs.getLoginStatus().equals("Yes"));
        assertEquals("Yes", AppPrefs.getLoginStatus());
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(Main.class.getName(), main.getComponent().getClassName());
        // The server now takes the new password.
        assertEquals(true, app.post("api/login", "type=manually&username=ann&password=fresh").contains("\"flag\":\"true\""));
    }

    @Test
    public void aServerErrorClosesTheProgressAndSaysSo() {
        // The server answers 404 Not Found at an address it does not serve.
        AppPrefs.getPrefs().edit().putString("forgot_pass", "gone").commit();
        // commit writes synchronously, so the value is stored before the activity is built and set
        // up.
        ForgotPassword screen = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        screen.emailInput.setText("ann@mail.example");
        screen.findViewById(R.id.btn_send_otp).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Something wrong! try again", ShadowToast.getTextOfLatestToast());
        // The progress dialog is a static field on AppUtils, so this checks that the error path
        // dismissed the one the send step opened.
        assertFalse(AppUtils.progressDialog.isShowing());
    }
}
