package com.tallator.pdfview.editdocument.fennelin.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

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

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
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
        post("api/register", "username=ann&email=ann%40mail.example&mobile=5550100&password=secret");
        post("api/register_verify", "u_id=1&otp=" + lastOtp());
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
        assertEquals(true, post("api/login", "type=manually&username=ann&password=fresh").contains("\"flag\":\"true\""));
    }

    private String lastOtp() throws Exception {
        Matcher otp = Pattern.compile("Your OTP is (\\d+)").matcher(new String(Files.readAllBytes(mail), StandardCharsets.UTF_8));
        String last = null;
        while (otp.find()) {
            last = otp.group(1);
        }
        return last;
    }

    /** Runs the main looper until the server's reply has been handled. */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private String post(String endpoint, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + server.address() + "/" + endpoint).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
