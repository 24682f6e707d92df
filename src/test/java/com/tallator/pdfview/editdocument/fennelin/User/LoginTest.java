/*
 * Checks the Login screen against the local server rule. With the right password, the stored user
 * id, e-mail, coin count and login flag are checked, and LanguageActivity must be the next screen.
 * With a wrong password, a toast appears, the login flag stays empty and no screen is started.
 * Each test clicks the login button and then polls, because the request answers off the main flow.
 */
package com.tallator.pdfview.editdocument.fennelin.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.waitFor;

import android.content.Intent;

import com.tallator.pdfview.editdocument.fennelin.Other.LanguageActivity;
import com.tallator.pdfview.editdocument.fennelin.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowToast;

import app.AppPrefs;
import testsupport.LocalAppServer;

/** Logging in on the Login screen against the local app server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * A fresh server for each test, so accounts made in one test are not seen in another.
     */
    @Rule
    public LocalAppServer app = new LocalAppServer();

    @Before
    public void verifiedUser() throws Exception {
        // A verified user, made on the server as the sign-up and OTP screens would.
        app.verifiedUser("ann", "5550100");
    }

    @Test
    public void loginStoresTheAccountAndOpensTheApp() {
        // setup runs the activity to its resumed state, so the inputs and the click listener exist
        // before the fields are filled.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.usernameInput.setText("ann");
        login.passwordInput.setText("secret");
        login.findViewById(R.id.btn_login).performClick();

        // The login flag is polled because the answer comes later; the other stored values are
        // checked only after it has turned to Yes.
        waitFor(() -> AppPrefs.getLoginStatus().equals("Yes"));
        assertEquals("1", AppPrefs.getUserId());
        assertEquals("ann@mail.example", AppPrefs.getEmail());
        assertEquals("0", AppPrefs.getTotalCoin());
        // Robolectric records started intents instead of launching them, so the next intent shows
        // which screen the login chose.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefused() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.usernameInput.setText("ann");
        login.passwordInput.setText("wrong");
        login.findViewById(R.id.btn_login).performClick();

        // The toast is polled because the refusal arrives asynchronously; before it,
        // getLatestToast is null.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        // An empty login flag means nothing was stored for the refused attempt.
        assertEquals("", AppPrefs.getLoginStatus());
        // A null next intent proves no screen was opened.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
