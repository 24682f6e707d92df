package com.tallator.pdfview.editdocument.fennelin.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.waitFor;
import static testsupport.TestSupport.post;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tallator.pdfview.editdocument.fennelin.Other.Main;
import com.tallator.pdfview.editdocument.fennelin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.AppPrefs;
import app.AppUtils;
import appserver.AppServer;

/** Resetting a forgotten password: e-mail, mailed OTP, new password, logged in. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppServer server;
    private Path mail;

    @Before
    public void startServer() throws Exception {
        mail = folder.getRoot().toPath().resolve("mail.txt");
        server = AppServer.start(0, mail);
        System.setProperty("app.server", server.address());
        AppUtils.setupDatabase();
        shadowOf(Looper.getMainLooper()).idle();
        post(server, "api/register", "username=ann&email=ann%40mail.example&mobile=5550100&password=secret");
        post(server, "api/register_verify", "u_id=1&otp=" + lastOtp());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("app.server");
    }

    @Test
    public void resetWithMailedOtpChangesThePasswordAndLogsIn() throws Exception {
        ForgotPassword screen = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        screen.emailInput.setText("ann@mail.example");
        screen.findViewById(R.id.btn_send_otp).performClick();
        waitFor(() -> screen.otpLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.otpLayout.getVisibility());

        screen.otpInput.setText(lastOtp());
        screen.findViewById(R.id.btn_verify_otp).performClick();
        waitFor(() -> screen.passwordLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.passwordLayout.getVisibility());

        screen.passwordInput.setText("fresh");
        screen.confirmPasswordInput.setText("fresh");
        screen.findViewById(R.id.btn_change_password).performClick();
        waitFor(() -> AppPrefs.getLoginStatus().equals("Yes"));
        assertEquals("Yes", AppPrefs.getLoginStatus());
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(Main.class.getName(), main.getComponent().getClassName());
        // The server now takes the new password.
        assertEquals(true, post(server, "api/login", "type=manually&username=ann&password=fresh").contains("\"flag\":\"true\""));
    }

    private String lastOtp() throws Exception {
        Matcher otp = Pattern.compile("Your OTP is (\\d+)").matcher(new String(Files.readAllBytes(mail), StandardCharsets.UTF_8));
        String last = null;
        while (otp.find()) {
            last = otp.group(1);
        }
        return last;
    }
}
