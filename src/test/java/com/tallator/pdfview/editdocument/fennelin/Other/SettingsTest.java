package com.tallator.pdfview.editdocument.fennelin.Other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import app.AppPrefs;

import com.tallator.pdfview.editdocument.fennelin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings rows: rate the app (J57), the privacy page (J61). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void rateRowShowsTheRatingDialogWhoseSubmitOpensTheStoreListing() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.findViewById(R.id.rlRateUs).performClick();

        AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals("market://details?id=" + settings.getPackageName(), store.getDataString());
    }

    @Test
    public void privacyRowOpensThePageStoredUnderPp() {
        AppPrefs.getPrefs().edit().putString("pp", "https://privacy.test/policy").commit();
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.findViewById(R.id.rlPrivacy).performClick();
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(CommonWebView.class.getName(), page.getComponent().getClassName());

        CommonWebView web = Robolectric.buildActivity(CommonWebView.class, page).setup().get();
        WebView view = web.findViewById(R.id.webView);
        assertEquals("https://privacy.test/policy", shadowOf(view).getLastLoadedUrl());
    }
}
