/*
 * Exercises the coin centre screen and its two tabs against a local app server, for user 1 with a
 * stored balance of "0". Rewards are either posted straight to the server before the screen opens
 * or earned by clicking tab buttons. The new balance arrives asynchronously and is awaited through
 * AppPrefs.getTotalCoin. Resetting it to "0" first makes each awaited value a real change. Tabs
 * are reached through the pager's FragmentTabAdapter, and redemption and invitation sheets are
 * picked up as the latest shown dialog.
 */
package com.tallator.pdfview.editdocument.fennelin.ReferCoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tallator.pdfview.editdocument.fennelin.Other.Main;
import com.tallator.pdfview.editdocument.fennelin.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.AppPrefs;
import app.coin.CoinFragment;
import app.coin.RedeemFragment;
import app.listeners.FragmentTabAdapter;
import testsupport.LocalAppServer;

/**
 * The coin centre of a logged-in user: balance, first-login bonus, invitation code, inviting
 * friends, rewarded ad, tool-use timer, redeeming coins.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCoinTest {

    @Rule
    public LocalAppServer app = new LocalAppServer();

    @Before
    public void logIn() throws Exception {
        app.verifiedUser("ann", "5550100");
        AppPrefs.setLoginStatus("Yes");
        AppPrefs.setUserId("1");
        AppPrefs.setTotalCoin("0");
    }

    @Test
    public void coinCentreFetchesTheBalanceAndOpensHistory() throws Exception {
        // The posted bonus is only read back when the screen fetches the balance; nothing is
        // clicked.
        app.post("api/f_login", "u_id=1&login=login");
        ActivityCoin coin = open();
        waitFor(() -> AppPrefs.getTotalCoin().equals("50"));
        assertEquals("50", AppPrefs.getTotalCoin());
        assertEquals(2, coin.tabLayout.getTabCount());
        assertEquals("Redeem", coin.tabLayout.getTabAt(1).getText().toString());

        // getNextStartedActivity reads the intent the History text started without launching the
        // activity.
        coin.historyText.performClick();
        Intent next = shadowOf(coin).getNextStartedActivity();
        assertEquals(ActivityCoinHistory.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firstLoginBonusAddsCoins() {
        ActivityCoin coin = open();
        // No bonus is posted beforehand, so the 50 shown here comes from the button's own request.
        coinTab(coin).loginCoinButton.performClick();
        TextView total = coin.findViewById(R.id.tvTotalCoin);
        waitFor(() -> total.getText().toString().equals("50"));
        assertEquals("50", total.getText().toString());
        assertEquals("50", AppPrefs.getTotalCoin());
    }

    @Test
    public void onAFreshInstallTheLoginBonusIsOpen() {
        // With no stored task statuses, the login bonus button starts enabled and not marked
        // Completed.
        CoinFragment fragment = coinTab(open());
        assertTrue(fragment.loginCoinButton.isEnabled());
        assertNotEquals("Completed", fragment.loginCoinButton.getText().toString());
    }

    @Test
    public void everyTaskDoneIsMarkedCompleted() throws Exception {
        app.post("api/f_login", "u_id=1&login=login");
        app.post("api/tool_use", "u_id=1&minutes=1");
        app.post("api/tool_use", "u_id=1&minutes=5");
        // The coin tab stores the task statuses it fetches; the next time it opens it shows them.
        open();
        // Waiting until "coin5Min" is stored as "false" shows the first open has written the
        // statuses before the second open reads them.
        waitFor(() -> AppPrefs.getPrefs().getString("coin5Min", "").equals("false"));
        CoinFragment fragment = coinTab(open());
        assertEquals("Completed", fragment.loginCoinButton.getText().toString());
        assertEquals("Completed", fragment.oneMinButton.getText().toString());
        assertEquals("Completed", fragment.fiveMinButton.getText().toString());
        // The ten-minute task was never posted, so its button stays enabled.
        assertTrue(fragment.tenMinButton.isEnabled());
    }

    @Test
    public void redeemingAdFreeDaySpendsCoins() throws Exception {
        earn710();
        RedeemFragment fragment = redeemTab(open());
        // Tapping the one-day ad-free tile opens a sheet, and its Redeem now button sends the
        // redemption.
        fragment.getView().findViewById(R.id.rlAdOneDay).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btnRedeemNow).performClick();
        waitFor(() -> AppPrefs.getAdsOneDay().equals("true"));
        assertEquals("true", AppPrefs.getAdsOneDay());
        // The balance falls from 710 to 110, so the one-day ad-free pass costs 600 coins.
        assertEquals("110", AppPrefs.getTotalCoin());
    }

    @Test
    public void aRedemptionAnsweredAfterTheScreenClosedShowsNoDialogOnIt() throws Exception {
        earn710();
        ActivityController<ActivityCoin> controller = Robolectric.buildActivity(ActivityCoin.class).setup();
        RedeemFragment fragment = redeemTab(controller.get());
        fragment.getView().findViewById(R.id.rlAdOneDay).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btnRedeemNow).performClick();
        // The activity is destroyed while the redemption is still unanswered, so the reply arrives
        // with no screen to show a dialog on.
        controller.pause().stop().destroy();
        waitFor(() -> AppPrefs.getAdsOneDay().equals("true"));
        assertEquals("110", AppPrefs.getTotalCoin());
        // The latest dialog still being the sheet shows that no further dialog was opened after
        // the activity was destroyed.
        assertSame(sheet, ShadowDialog.getLatestDialog());
    }

    @Test
    public void redeemingToolPassSpendsCoins() throws Exception {
        earn710();
        RedeemFragment fragment = redeemTab(open());
        fragment.getView().findViewById(R.id.rlCompressOne).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btnRedeemFeatursNow).performClick();
        waitFor(() -> AppPrefs.getCompressOneDay().equals("true"));
        assertEquals("true", AppPrefs.getCompressOneDay());
        // The balance goes from 710 to 60, so the one-day compress pass costs 650 coins.
        assertEquals("60", AppPrefs.getTotalCoin());
    }

    @Test
    public void watchingTheRewardedAdEarnsCoins() {
        // Watching the rewarded ad adds 20 to the zero balance.
        coinTab(open()).watchButton.performClick();
        waitFor(() -> AppPrefs.getTotalCoin().equals("20"));
        assertEquals("20", AppPrefs.getTotalCoin());
    }

    @Test
    public void usingToolsForAMinuteEarnsCoinsWhenTheTimerEnds() {
        ActivityCoin coin = open();
        coinTab(coin).oneMinButton.performClick();
        // Starting the one-minute task also opens Main.
        assertEquals(Main.class.getName(), shadowOf(coin).getNextStartedActivity().getComponent().getClassName());
        // Advancing the clock 59 seconds stays short of the minute, so no reward is given yet. The
        // last second lets the timer end and add 10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("0", AppPrefs.getTotalCoin());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> AppPrefs.getTotalCoin().equals("10"));
        assertEquals("10", AppPrefs.getTotalCoin());
    }

    @Test
    public void aFriendsInvitationCodeEarnsCoinsOnceAndAWrongCodeShowsTheHint() throws Exception {
        // verifiedUser returns the server's reply for bob, and the regex pulls his numeric
        // refered_number out of it as the code to enter.
        Matcher refer = Pattern.compile("\"refered_number\":\"(\\d+)\"").matcher(app.verifiedUser("bob", "5550101"));
        refer.find();
        CoinFragment fragment = coinTab(open());

        fragment.invitationButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView hint = sheet.findViewById(R.id.tv_error);
        assertEquals(View.GONE, hint.getVisibility());
        ((TextView) sheet.findViewById(R.id.otpView)).setText("000000".equals(refer.group(1)) ? "111111" : "000000");
        // Only the text was set and no button was pressed, yet the hint appears, so entering the
        // code is enough to have it checked.
        waitFor(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals("Wrong invitation code", hint.getText().toString());

        ((TextView) sheet.findViewById(R.id.otpView)).setText(refer.group(1));
        // The right code adds 50 to the zero balance and turns the button to Completed.
        waitFor(() -> AppPrefs.getTotalCoin().equals("50"));
        assertEquals("50", AppPrefs.getTotalCoin());
        assertEquals("Completed", fragment.invitationButton.getText().toString());
    }

    @Test
    public void inviteFriendsSharesTheUsersReferralNumber() {
        AppPrefs.setReferNo("424242");
        CoinFragment fragment = coinTab(open());
        // The sheet shows the stored referral number, and its invite button starts a chooser that
        // wraps the share intent in EXTRA_INTENT.
        fragment.inviteFriendButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("424242", ((TextView) sheet.findViewById(R.id.txtCode)).getText().toString());
        sheet.findViewById(R.id.btnInviteFrd).performClick();
        Intent chooser = shadowOf(fragment.getActivity()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("invitation code 424242 "));
        // The share text must carry ?id= followed by this app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("?id=" + fragment.getActivity().getPackageName() + " to download"));
    }

    /**
     * Reads the coin tab straight from the pager adapter's fragments list; index 0 is cast to
     * CoinFragment.
     */
    private static CoinFragment coinTab(ActivityCoin coin) {
        return (CoinFragment) ((FragmentTabAdapter) coin.viewPager.getAdapter()).fragments.get(0);
    }

    /**
     * Builds and resumes ActivityCoin, then drains the main looper so work posted during setup has
     * run before the caller clicks anything.
     */
    private ActivityCoin open() {
        ActivityCoin coin = Robolectric.buildActivity(ActivityCoin.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return coin;
    }

    /** Waits for the balance the coin tab fetches, then hands back the Redeem tab. */
    private RedeemFragment redeemTab(ActivityCoin coin) {
        // 710 is the earn710 total, so the Redeem tab is handed back only once the full balance
        // has arrived.
        waitFor(() -> AppPrefs.getTotalCoin().equals("710"));
        return (RedeemFragment) ((FragmentTabAdapter) coin.viewPager.getAdapter()).fragments.get(1);
    }

    /** First-login bonus (50) and the five tool-use rewards (660) on the server. */
    private void earn710() throws Exception {
        // Rewards are posted straight to the server, so the screen learns of them only when it
        // fetches the balance.
        app.post("api/f_login", "u_id=1&login=login");
        for (String minutes : new String[]{"1", "5", "10", "20", "30"}) {
            app.post("api/tool_use", "u_id=1&minutes=" + minutes);
        }
    }
}
