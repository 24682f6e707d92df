package com.tallator.pdfview.editdocument.fennelin.Other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.tallator.pdfview.editdocument.fennelin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.AppPrefs;

/** The profile of a logged-in user, and signing out from it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Test
    public void profileShowsTheAccountAndSignOutClearsIt() {
        // What a login stores.
        AppPrefs.setLoginStatus("Yes");
        AppPrefs.setUserName("ann");
        AppPrefs.setEmail("ann@mail.example");
        AppPrefs.setReferNo("123456");
        AppPrefs.setTotalCoin("120");
        AppPrefs.setAdsOneDay("true");

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Ann", profile.<TextView>findViewById(R.id.txtUsername).getText().toString());
        assertEquals("ann@mail.example", profile.<TextView>findViewById(R.id.txtUserEmail).getText().toString());
        assertEquals("123456", profile.<TextView>findViewById(R.id.txtReferNo).getText().toString());
        assertEquals("120", profile.<TextView>findViewById(R.id.tvTotalCoin).getText().toString());

        profile.findViewById(R.id.llSignOut).performClick();

        assertEquals("", AppPrefs.getLoginStatus());
        assertEquals("", AppPrefs.getEmail());
        assertEquals("", AppPrefs.getTotalCoin());
        assertEquals("", AppPrefs.getAdsOneDay());
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        assertTrue(profile.isFinishing());
    }
}
