package com.tallator.pdfview.editdocument.fennelin.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.waitFor;
import static testsupport.TestSupport.post;

import android.content.Intent;
import android.os.Looper;

import com.tallator.pdfview.editdocument.fennelin.Other.LanguageActivity;
import com.tallator.pdfview.editdocument.fennelin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.AppPrefs;
import app.AppUtils;
import appserver.AppServer;

/** Logging in on the Login screen against the local app server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppServer server;
    private Path mail;

    @Before
    public void startServer() throws Exception {
        mail = folder.getRoot().toPath().resolve("mail.txt");
        server = AppServer.start(0, mail);
        System.setProperty("app.server", server.address());
        // The remote config names the server's endpoints and address.
        AppUtils.setupDatabase();
        shadowOf(Looper.getMainLooper()).idle();
        // A verified user, made on the server as the sign-up and OTP screens would.
        post(server, "api/register", "username=ann&email=ann%40mail.example&mobile=5550100&password=secret");
        Matcher otp = Pattern.compile("Your OTP is (\\d+)").matcher(new String(Files.readAllBytes(mail), StandardCharsets.UTF_8));
        otp.find();
        post(server, "api/register_verify", "u_id=1&otp=" + otp.group(1));
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("app.server");
    }

    @Test
    public void loginStoresTheAccountAndOpensTheApp() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.usernameInput.setText("ann");
        login.passwordInput.setText("secret");
        login.findViewById(R.id.btn_login).performClick();

        waitFor(() -> AppPrefs.getLoginStatus().equals("Yes"));
        assertEquals("1", AppPrefs.getUserId());
        assertEquals("ann@mail.example", AppPrefs.getEmail());
        assertEquals("0", AppPrefs.getTotalCoin());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefused() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.usernameInput.setText("ann");
        login.passwordInput.setText("wrong");
        login.findViewById(R.id.btn_login).performClick();

        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        assertEquals("", AppPrefs.getLoginStatus());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
