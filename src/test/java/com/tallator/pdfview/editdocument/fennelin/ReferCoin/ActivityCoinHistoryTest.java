package com.tallator.pdfview.editdocument.fennelin.ReferCoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static testsupport.TestSupport.waitFor;

import android.view.View;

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

/** The coin history and My redemptions list the user's transactions and coupons from the server. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCoinHistoryTest {

    @Rule
    public LocalAppServer app = new LocalAppServer();

    @Before
    public void logIn() throws Exception {
        app.verifiedUser("ann", "5550100");
        AppPrefs.setLoginStatus("Yes");
        AppPrefs.setUserId("1");
    }

    @Test
    public void historyListsEarnedCoins() throws Exception {
        app.post("api/f_login", "u_id=1&login=login");
        app.post("api/tool_use", "u_id=1&minutes=5");
        ActivityCoinHistory history = Robolectric.buildActivity(ActivityCoinHistory.class).setup().get();
        waitFor(() -> history.historyAdapter != null);
        assertEquals(2, history.historyAdapter.getItemCount());
        assertEquals(View.VISIBLE, history.transactionList.getVisibility());
        assertEquals(View.GONE, history.emptyLayout.getVisibility());
    }

    @Test
    public void aServerErrorClosesTheProgressAndSaysSo() {
        // The server answers 404 Not Found at an address it does not serve.
        AppPrefs.getPrefs().edit().putString("coin_history", "gone").commit();
        Robolectric.buildActivity(ActivityCoinHistory.class).setup();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Something went wrong,Please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtils.progressDialog.isShowing());
    }

    @Test
    public void myRedemptionsListsTheRedeemedCoupons() throws Exception {
        app.post("api/f_login", "u_id=1&login=login");
        app.post("api/tool_use", "u_id=1&minutes=30");
        app.post("api/add_free", "u_id=1&day=1&coin=300");
        ActivityRedemptions redemptions = Robolectric.buildActivity(ActivityRedemptions.class).setup().get();
        waitFor(() -> redemptions.redemptionAdapter != null);
        assertEquals(1, redemptions.redemptionAdapter.getItemCount());
        assertEquals(View.GONE, redemptions.redeemButton.getVisibility());
    }
}
