package com.tallator.pdfview.editdocument.fennelin.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.waitFor;

import android.content.Intent;
import android.os.Looper;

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

/** Signing up on Register, then verifying the e-mail with the mailed OTP. */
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
        Matcher otp = Pattern.compile("Your OTP is (\\d+)").matcher(new String(Files.readAllBytes(mail), StandardCharsets.UTF_8));
        otp.find();
        verify.otpInput.setText(otp.group(1));
        verify.findViewById(R.id.btn_submit).performClick();

        waitFor(() -> AppPrefs.getLoginStatus().equals("Yes"));
        assertEquals("Yes", AppPrefs.getLoginStatus());
        Intent main = shadowOf(verify).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(Main.class.getName(), main.getComponent().getClassName());
    }
}
