/*
 * Selects each subscription plan in turn on the premium screen, presses buy, and checks that no
 * plan ends up stored as active. Each round idles the main looper so any callbacks of the purchase
 * attempt run before the next plan is chosen.
 */
package com.tallator.pdfview.editdocument.fennelin.Ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tallator.pdfview.editdocument.fennelin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.AppPrefs;

/** Buy a subscription: with no Play billing service, buying a plan activates nothing. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPremiumTest {

    @Test
    public void buyingWithoutPlayBillingLeavesEveryPlanInactive() {
        ActivityPremium premium = Robolectric.buildActivity(ActivityPremium.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int plan : new int[]{R.id.llWeekly, R.id.llMonthly, R.id.llYearly}) {
            premium.findViewById(plan).performClick();
            premium.findViewById(R.id.btnBuyNow).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An empty string from AppPrefs means that plan is not active.
        assertEquals("", AppPrefs.getActiveWeekly());
        assertEquals("", AppPrefs.getActiveMonthly());
        assertEquals("", AppPrefs.getActiveYearly());
    }
}
