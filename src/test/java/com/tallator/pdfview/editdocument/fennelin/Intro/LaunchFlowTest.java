/*
 * Follows the launcher path: Intro, then Splash, then the screen the stored state calls for. The
 * first test seeds preferences for a returning user and builds each next activity from the intent
 * the previous one started. The second test pages through the intro as a new user. button finds
 * the slide buttons by their visible label, since the test holds no references to them.
 */
package com.tallator.pdfview.editdocument.fennelin.Intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.AppPrefs;
import app.toolmenu.ToolsFragment;

import com.tallator.pdfview.editdocument.fennelin.Other.Home;
import com.tallator.pdfview.editdocument.fennelin.Other.Main;
import com.tallator.pdfview.editdocument.fennelin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

/** The launcher path: Intro, then Splash, then the screen the user's state calls for. */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    @Test
    public void returningUserGoesFromIntroThroughSplashToMainWithItsTools() {
        // Marks a returning user who has logged in and chosen a language. Main_Url points at a
        // local address.
        AppPrefs.getPrefs().edit().putString("FirstLaunch", "First").putString("Login_status", "Yes")
                .putString("LanguageStatus", "true").putString("Main_Url", "http://localhost:9/").commit();
        // A device has a shared storage volume (Main asks whether the app may manage it).
        ShadowEnvironment.addExternalDir("emulated");

        Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
        // With FirstLaunch set, Intro starts Splash during setup and finishes itself.
        Intent toSplash = shadowOf(intro).getNextStartedActivity();
        assertEquals(Splash.class.getName(), toSplash.getComponent().getClassName());
        assertTrue(intro.isFinishing());

        Splash splash = Robolectric.buildActivity(Splash.class, toSplash).setup().get();
        // Four seconds on the looper's clock let Splash's delayed hand-off run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals(Main.class.getName(), toMain.getComponent().getClassName());

        Main main = Robolectric.buildActivity(Main.class, toMain).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Main opens on the Tools fragment.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ToolsFragment);
        // Passing through the flow leaves FirstLaunch unchanged.
        assertEquals("First", AppPrefs.getPrefs().getString("FirstLaunch", ""));
    }

    @Test
    public void doneOnTheLastSlideTakesANewUserHome() {
        Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
        View root = intro.findViewById(android.R.id.content);
        // Three taps on Next reach the last slide, which shows the start button instead.
        for (int i = 0; i < 3; i++) {
            button(root, "Next").performClick();
        }
        // The label comes from resources, so a translated string still matches.
        button(root, intro.getString(R.string.start_text)).performClick();

        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    /**
     * Searches depth-first for a visible Button whose text equals the label and returns the first
     * match. It returns null when none is found, which makes the following performClick throw.
     */
    private static Button button(View view, String text) {
        // The visibility check skips buttons that carry the label but are hidden.
        if (view instanceof Button && text.contentEquals(((Button) view).getText()) && view.getVisibility() == View.VISIBLE) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
