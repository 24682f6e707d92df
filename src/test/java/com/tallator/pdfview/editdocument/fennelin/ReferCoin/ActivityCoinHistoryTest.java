package com.tallator.pdfview.editdocument.fennelin.ReferCoin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.waitFor;
import static testsupport.TestSupport.post;

import android.os.Looper;
import android.view.View;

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

/** The coin history and My redemptions list the user's transactions and coupons from the server. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCoinHistoryTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        Path mail = folder.getRoot().toPath().resolve("mail.txt");
        server = AppServer.start(0, mail);
        System.setProperty("app.server", server.address());
        AppUtils.setupDatabase();
        shadowOf(Looper.getMainLooper()).idle();
        post(server, "api/register", "username=ann&email=ann%40mail.example&mobile=5550100&password=secret");
        Matcher otp = Pattern.compile("Your OTP is (\\d+)").matcher(new String(Files.readAllBytes(mail), StandardCharsets.UTF_8));
        otp.find();
        post(server, "api/register_verify", "u_id=1&otp=" + otp.group(1));
        AppPrefs.setLoginStatus("Yes");
        AppPrefs.setUserId("1");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("app.server");
    }

    @Test
    public void historyListsEarnedCoins() throws Exception {
        post(server, "api/f_login", "u_id=1&login=login");
        post(server, "api/tool_use", "u_id=1&minutes=5");
        ActivityCoinHistory history = Robolectric.buildActivity(ActivityCoinHistory.class).setup().get();
        waitFor(() -> history.historyAdapter != null);
        assertEquals(2, history.historyAdapter.getItemCount());
        assertEquals(View.VISIBLE, history.transactionList.getVisibility());
        assertEquals(View.GONE, history.emptyLayout.getVisibility());
    }

    @Test
    public void myRedemptionsListsTheRedeemedCoupons() throws Exception {
        post(server, "api/f_login", "u_id=1&login=login");
        post(server, "api/tool_use", "u_id=1&minutes=30");
        post(server, "api/add_free", "u_id=1&day=1&coin=300");
        ActivityRedemptions redemptions = Robolectric.buildActivity(ActivityRedemptions.class).setup().get();
        waitFor(() -> redemptions.redemptionAdapter != null);
        assertEquals(1, redemptions.redemptionAdapter.getItemCount());
        assertEquals(View.GONE, redemptions.redeemButton.getVisibility());
    }
}
