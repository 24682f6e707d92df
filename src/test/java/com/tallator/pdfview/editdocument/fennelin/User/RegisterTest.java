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

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.AppPrefs;
import app.AppUtils;
import appserver.AppServer;

/** Signing up on Register, then verifying the e-mail: a wrong OTP, Resend after the timer, the mailed OTP. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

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
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("app.server");
    }

    @Test
    public void signUpThenOtpLogsTheUserIn() throws Exception {
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        register.<android.widget.EditText>findViewById(R.id.et_name).setText("bob");
        register.<android.widget.EditText>findViewById(R.id.et_mail).setText("bob@mail.example");
        register.<android.widget.EditText>findViewById(R.id.et_mobile).setText("5550101");
        register.passwordInput.setText("secret");
        register.confirmPasswordInput.setText("secret");
        register.findViewById(R.id.btnSignUp).performClick();

        waitFor(() -> !AppPrefs.getUserId().isEmpty());
        assertEquals("1", AppPrefs.getUserId());
        assertEquals("bob@mail.example", AppPrefs.getEmail());
        // The picker's shown default (+91) is what the sign-up sent.
        assertEquals("91", register.countryCode);
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(ActivityVerifyEmail.class.getName(), next.getComponent().getClassName());

        ActivityVerifyEmail verify = Robolectric.buildActivity(ActivityVerifyEmail.class, next).setup().get();
        assertEquals("bob@mail.example", verify.<android.widget.TextView>findViewById(R.id.tv_email).getText().toString());
        TextView error = verify.findViewById(R.id.tv_error);
        assertEquals(View.GONE, error.getVisibility());
        verify.otpInput.setText(lastOtp().equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Wrong OTP", error.getText().toString());

        // Resend is offered once the 45 s timer ends, and mails a new OTP.
        TextView resend = verify.findViewById(R.id.tv_resend);
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        assertTrue(resend.isEnabled());
        assertEquals("Resend OTP", resend.getText().toString());
        assertTrue(resend.getWidth() > 0);
        resend.performClick();
        waitFor(() -> mail().contains("Subject: Your new OTP"));
        verify.otpInput.setText(lastOtp());
        verify.findViewById(R.id.btn_submit).performClick();

        waitFor(() -> AppPrefs.getLoginStatus().equals("Yes"));
        assertEquals("Yes", AppPrefs.getLoginStatus());
        Intent main = shadowOf(verify).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(Main.class.getName(), main.getComponent().getClassName());
    }

    private String mail() {
        try {
            return new String(Files.readAllBytes(mail), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private String lastOtp() {
        Matcher otp = Pattern.compile("Your OTP is (\\d+)").matcher(mail());
        String last = null;
        while (otp.find()) {
            last = otp.group(1);
        }
        return last;
    }
}
