/*
 * Drives the coin history and My redemptions screens under Robolectric against a local app server.
 * Each case first posts earning or spending calls for user 1 straight to the server. It then opens
 * the screen, waits for its adapter to exist and checks rows and visibility. The preferences are
 * filled before any activity is built, so each screen starts as logged-in user 1.
 */
package com.tallator.pdfview.editdocument.fennelin.ReferCoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.waitFor;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.AppPrefs;
import app.AppUtils;
import app.coin.RedeemAdapter;
import testsupport.LocalAppServer;

/** The coin history and My redemptions list the user's transactions and coupons from the server. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCoinHistoryTest {

    @Rule
    public LocalAppServer app = new LocalAppServer();

    @Before
    public void logIn() throws Exception {
        app.verifiedUser("ann", "5550100");
        // The stored login status and user id are what the screens start from, and every post
        // below uses the same id, 1.
        AppPrefs.setLoginStatus("Yes");
        AppPrefs.setUserId("1");
    }

    @Test
    public void historyListsEarnedCoins() throws Exception {
        // The first-login bonus and a five-minute tool reward give two transactions, hence the
        // count of 2 below.
        app.post("api/f_login", "u_id=1&login=login");
        app.post("api/tool_use", "u_id=1&minutes=5");
        ActivityCoinHistory history = Robolectric.buildActivity(ActivityCoinHistory.class).setup().get();
        // waitFor polls until the adapter exists, which marks that the server's reply has been
        // handled.
        waitFor(() -> history.historyAdapter != null);
        assertEquals(2, history.historyAdapter.getItemCount());
        assertEquals(View.VISIBLE, history.transactionList.getVisibility());
        assertEquals(View.GONE, history.emptyLayout.getVisibility());
    }

    @Test
    public void aServerErrorClosesTheProgressAndSaysSo() {
        // The server answers 404 Not Found at an address it does not serve.
        AppPrefs.getPrefs().edit().putString("coin_history", "gone").commit();
        // The screen is opened after "coin_history" is set to "gone", so its fetch fails, and both
        // the toast and the closed progress dialog are expected.
        Robolectric.buildActivity(ActivityCoinHistory.class).setup();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Something went wrong,Please try again", ShadowToast.getTextOfLatestToast());
        // The progress dialog opened for the fetch must also be dismissed on failure, or it would
        // stay over the screen.
        assertFalse(AppUtils.progressDialog.isShowing());
    }

    @Test
    public void myRedemptionsListsTheRedeemedCoupons() throws Exception {
        app.post("api/f_login", "u_id=1&login=login");
        // Thirty minutes of tool use funds the 300-coin ad-free day posted next, which leaves
        // exactly one redeemed coupon.
        app.post("api/tool_use", "u_id=1&minutes=30");
        app.post("api/add_free", "u_id=1&day=1&coin=300");
        ActivityRedemptions redemptions = Robolectric.buildActivity(ActivityRedemptions.class).setup().get();
        waitFor(() -> redemptions.redemptionAdapter != null);
        assertEquals(1, redemptions.redemptionAdapter.getItemCount());
        // With a coupon listed, the redeem button is expected to be hidden.
        assertEquals(View.GONE, redemptions.redeemButton.getVisibility());
    }

    @Test
    public void scrollingDownMyRedemptionsShowsNoToolLinesOnAdFreeRows() throws Exception {
        app.post("api/f_login", "u_id=1&login=login");
        // Five tools at one and seven days plus four ad-free passes make fourteen coupons. With
        // that many, holders bound to tool coupons may be rebound to ad-free ones while scrolling.
        for (String tool : new String[]{"Sign+PDF", "Add+Watermark", "Remove+Pages", "Images+To+PDF", "Compress+PDF"}) {
            app.post("api/ads_feature", "u_id=1&f_name=" + tool + "&day=1&coin=1");
            app.post("api/ads_feature", "u_id=1&f_name=" + tool + "&day=7&coin=1");
        }
        for (String day : new String[]{"1", "3", "7", "30"}) {
            app.post("api/add_free", "u_id=1&day=" + day + "&coin=1");
        }
        ActivityRedemptions redemptions = Robolectric.buildActivity(ActivityRedemptions.class).setup().get();
        waitFor(() -> redemptions.redemptionAdapter != null);
        RecyclerView list = redemptions.redemptionList;
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolls in 100-pixel steps to the bottom, idling the main looper after each step so
        // layout and binding finish before the next check.
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int adFreeRows = 0;
        // Only attached children are inspected, that is, the rows on screen after scrolling to the
        // end.
        for (int i = 0; i < list.getChildCount(); i++) {
            RedeemAdapter.CouponViewHolder row = (RedeemAdapter.CouponViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (row.couponText.getText().toString().startsWith("Ads ")) {
                adFreeRows++;
                assertEquals("", row.featureOneText.getText().toString());
            }
        }
        // Guards against passing with no ad-free row on screen, where the loop would check
        // nothing.
        assertTrue(adFreeRows > 0);
    }
}
