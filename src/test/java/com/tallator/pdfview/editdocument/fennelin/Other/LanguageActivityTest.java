/*
 * Drives the language picker under Robolectric. A German tap and then Continue is checked against
 * the stored preference, the language flag, the picker's own configuration, the application's
 * configuration and the intent that restarts Main. A Settings screen built afterwards must also
 * open in German, and a second picker left untouched must keep German on Continue. The default
 * Locale is restored after each test so that a default changed by applying a language does not
 * carry into later tests.
 */
package com.tallator.pdfview.editdocument.fennelin.Other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.AppPrefs;

import com.tallator.pdfview.editdocument.fennelin.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** Choose the app language: the language picked is stored and applied, to the app and each new screen, and kept by a later Continue. */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    /**
     * Captured when the test instance is built, before the test body runs, so it holds the locale
     * the test started with.
     */
    private final Locale before = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    @Test
    public void theChosenLanguageIsStoredAndAppliedThenMainStartsAfresh() {
        LanguageActivity picker = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        picker.findViewById(R.id.llGerman).performClick();
        picker.findViewById(R.id.rlContinue).performClick();

        assertEquals("de", AppPrefs.getPrefs().getString("CheckActiveLanguage", ""));
        assertEquals("true", AppPrefs.getLanguageStatus());
        assertEquals("de", picker.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("de", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        // Only these two flags are masked out, so any other flags the activity adds cannot fail
        // the check. Both flags together make Main replace the whole task instead of stacking on
        // top of screens still in the old language.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        // Built after the change to show that a new screen picks up the stored language by itself,
        // not only the picker that applied it.
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        assertEquals("de", settings.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // Back on the screen, Continue without a tap keeps the stored (highlighted) language.
        LanguageActivity again = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        again.findViewById(R.id.rlContinue).performClick();
        assertEquals("de", AppPrefs.getPrefs().getString("CheckActiveLanguage", ""));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, shadowOf(again).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
