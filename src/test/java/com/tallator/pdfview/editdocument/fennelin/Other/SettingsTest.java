/*
 * Tests the Settings rows that lead out of the app. Each test seeds the AppPrefs values a row
 * reads and builds a fresh Settings screen, so those values are read at start. It then clicks the
 * row and checks the dialog shown or the intent started. Rating leads to the store listing, and
 * privacy loads the stored page in the in-app web view. Contact shows the stored number and opens
 * the stored mail link. The developer dialog opens either a chat app's store page or the stored
 * social link.
 */
package com.tallator.pdfview.editdocument.fennelin.Other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.AppPrefs;

import com.tallator.pdfview.editdocument.fennelin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings rows: rate the app, contact us, developer links, the privacy page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void rateRowShowsTheRatingDialogWhoseSubmitOpensTheStoreListing() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.findViewById(R.id.rlRateUs).performClick();

        AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // The store intent is started from posted work, so the looper is idled before the started
        // intent is read.
        rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals("market://details?id=" + settings.getPackageName(), store.getDataString());
    }

    @Test
    public void privacyRowOpensThePageStoredUnderPp() {
        // Seeded with commit before the screen is built, so the row has a URL to pass on.
        AppPrefs.getPrefs().edit().putString("pp", "https://privacy.test/policy").commit();
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.findViewById(R.id.rlPrivacy).performClick();
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(CommonWebView.class.getName(), page.getComponent().getClassName());

        // The intent is replayed into a real web view screen to check the URL actually loaded, not
        // just the extra the intent carries.
        CommonWebView web = Robolectric.buildActivity(CommonWebView.class, page).setup().get();
        WebView view = web.findViewById(R.id.webView);
        assertEquals("https://privacy.test/policy", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void contactRowShowsTheStoredMailAndItsMailButtonOpensIt() {
        // Mail and number come from separate keys. The mail value is already a full mailto URI and
        // is used as the intent data unchanged.
        AppPrefs.getPrefs().edit().putString("dev_mail", "mailto:dev@mail.test").putString("chat_no", "5550100").commit();
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.findViewById(R.id.rlContact).performClick();

        Dialog contact = ShadowDialog.getLatestDialog();
        assertEquals("5550100", ((TextView) contact.findViewById(R.id.txtMobNo)).getText().toString());
        contact.findViewById(R.id.fabMail).performClick();
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:dev@mail.test", mail.getDataString());
        // Choosing mail also closes the contact dialog.
        assertFalse(contact.isShowing());
    }

    @Test
    public void developerDialogSendsTheChatToTheStoreWhenWhatsAppIsMissing() {
        AppPrefs.getPrefs().edit().putString("dev_fb", "https://fb.test/dev").commit();
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.findViewById(R.id.rlDeveloper).performClick();

        Dialog developer = ShadowDialog.getLatestDialog();
        assertEquals("Version: 2.2.8", ((TextView) developer.findViewById(R.id.txtversion)).getText().toString());
        developer.findViewById(R.id.imgWapp).performClick();
        // The chat app is not installed under Robolectric, so its button falls back to that app's
        // store page.
        assertEquals("market://details?id=com.whatsapp", shadowOf(settings).getNextStartedActivity().getDataString());

        // The row is clicked again to get a fresh dialog for the second button, so the first
        // button's outcome cannot affect it.
        settings.findViewById(R.id.rlDeveloper).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imgFb).performClick();
        assertEquals("https://fb.test/dev", shadowOf(settings).getNextStartedActivity().getDataString());
    }
}
