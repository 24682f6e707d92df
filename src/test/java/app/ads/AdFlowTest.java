/*
 * Tests AdManager and FacebookAdManager through their static fields, which setUp resets before
 * each test because statics outlive a single test. For each manager, a loaded interstitial must
 * run the tool callback once it is shown and closed, clear the pending callback, and start loading
 * the next ad. With no ad loaded, the callback runs at once. Idling the main looper delivers the
 * load callbacks posted there.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ad before a tool: the tool opens once the interstitial closes, or at once without one. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {

    private Activity activity;
    /**
     * Counts tool openings, so a callback that ran twice would show up as 2.
     */
    private int toolOpened;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.interstitialAd = null;
        AdManager.pendingCallback = null;
        FacebookAdManager.interstitialAd = null;
        FacebookAdManager.pendingCallback = null;
        toolOpened = 0;
    }

    @Test
    public void admobToolOpensAfterTheInterstitialAndTheNextAdLoads() {
        // The load completes only once the main looper is idled.
        AdManager.loadInterstitialAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(AdManager.interstitialAd);

        AdManager.showInterstitialAd(activity, () -> toolOpened++);

        // Counted straight after show with no idle in between, so the close path must run within
        // the show call here.
        assertEquals(1, toolOpened);
        assertNull(AdManager.pendingCallback);
        shadowOf(Looper.getMainLooper()).idle();
        // A second idle delivers the reload started after the close.
        assertNotNull(AdManager.interstitialAd);
    }

    @Test
    public void withoutALoadedAdTheToolOpensAtOnce() {
        AdManager.showInterstitialAd(activity, () -> toolOpened++);
        FacebookAdManager.showInterstitialAd(() -> toolOpened++);

        // Each manager ran its own callback once, and neither kept it pending.
        assertEquals(2, toolOpened);
        assertNull(AdManager.pendingCallback);
        assertNull(FacebookAdManager.pendingCallback);
    }

    @Test
    public void facebookToolOpensAfterTheInterstitialAndTheAdReloads() {
        // As Main loads it.
        InterstitialAd interstitialAd = new InterstitialAd(activity, "");
        FacebookAdManager.interstitialAd = interstitialAd;
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialEventListener()).build());
        // isAdLoading is set by hand, as Main does, and the listener is expected to clear it when
        // the load completes.
        FacebookAdManager.isAdLoading = true;
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(FacebookAdManager.isAdLoading);

        FacebookAdManager.showInterstitialAd(() -> toolOpened++);

        assertEquals(1, toolOpened);
        assertNull(FacebookAdManager.pendingCallback);
        // Showing starts the reload at once, and the idle below completes it.
        assertTrue(FacebookAdManager.isAdLoading);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(interstitialAd.isAdLoaded());
    }
}
