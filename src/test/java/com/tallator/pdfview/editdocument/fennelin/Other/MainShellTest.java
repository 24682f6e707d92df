/*
 * Exercises Main's outer shell under Robolectric. Every test starts Main through startMain, which
 * adds a storage volume, runs the main looper dry and clears the start queue, so each check sees
 * only the activities its own taps start. Tabs are checked by the fragment left in the container
 * once the looper drains. The recent list is checked against the database helper shared by the
 * run, and against a reordered run of its background tasks. Back, the drawer rows and a locked
 * tool card are checked by the dialogs and intents they produce.
 */
package com.tallator.pdfview.editdocument.fennelin.Other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.waitFor;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.AppPrefs;
import app.toolmenu.FileListFragment;
import app.toolmenu.HomeFragment;
import app.toolmenu.RecentFragment;
import app.toolmenu.ToolsFragment;
import app.toolmenu.ConvertToolsFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tallator.pdfview.editdocument.fennelin.Ads.ActivityPremium;
import com.tallator.pdfview.editdocument.fennelin.Model.DbHelper;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.RemovePage.RemovePages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Main's shell: the bottom tabs, Back with the rating prompt and the exit sheet, drawer rows, the upgrade prompt of a locked tool. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    private Main startMain() {
        // A device has a shared storage volume (Main asks whether the app may manage it).
        ShadowEnvironment.addExternalDir("emulated");
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Lets queued startup work, such as posted dialogs or fragment commits, finish before the
        // test acts.
        shadowOf(Looper.getMainLooper()).idle();
        // Drops whatever Main launched while starting. Afterwards getNextStartedActivity returns
        // the intent caused by the test's own click, or null when a click starts nothing.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /**
     * A tab change may leave its fragment transaction queued on the main looper. Idling first
     * ensures the container holds the new tab's fragment and not the previous one.
     */
    private Fragment shown(Main main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void bottomTabsShowTheirFragments() {
        Main main = startMain();
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigation);

        tabs.setSelectedItemId(R.id.nav_popular);
        assertTrue(shown(main) instanceof HomeFragment);
        tabs.setSelectedItemId(R.id.nav_convert);
        assertTrue(shown(main) instanceof ConvertToolsFragment);
        tabs.setSelectedItemId(R.id.nav_recent);
        assertTrue(shown(main) instanceof RecentFragment);
        tabs.setSelectedItemId(R.id.nav_files);
        assertTrue(shown(main) instanceof FileListFragment);
        tabs.setSelectedItemId(R.id.nav_tools);
        assertTrue(shown(main) instanceof ToolsFragment);
    }

    /** Recent files: the tab lists the opened PDFs; Clear history → Yes empties the list at once. */
    @Test
    public void clearingTheHistoryEmptiesTheRecentList() throws Exception {
        Main main = startMain();
        // Each PDF is created on disk and then recorded by its absolute path, so the list gets two
        // entries that this test added itself.
        for (String name : new String[]{"a.pdf", "b.pdf"}) {
            File pdf = new File(main.getCacheDir(), name);
            pdf.createNewFile();
            DbHelper.getInstance(main).addRecentPDF(pdf.getAbsolutePath());
        }
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.nav_recent);
        RecentFragment recent = (RecentFragment) shown(main);
        // The database helper is one for the whole run, so earlier tests' PDFs may be listed too.
        waitFor(() -> recent.adapter != null && recent.adapter.getItemCount() >= 2);
        assertTrue(recent.adapter.getItemCount() >= 2);

        // Clear history asks for confirmation first; the positive button of the latest dialog is
        // the Yes that empties the list.
        recent.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list is reloaded in the background, so it is polled rather than read right away.
        waitFor(() -> recent.adapter.getItemCount() == 0);
        assertEquals(0, recent.adapter.getItemCount());
    }

    /** Recent files: the refresh queued at resume may end before the load queued at view creation. */
    @Test
    public void recentListShowsWhenItsRefreshEndsBeforeItsFirstLoad() throws Exception {
        Main main = startMain();
        File pdf = new File(main.getCacheDir(), "c.pdf");
        pdf.createNewFile();
        DbHelper.getInstance(main).addRecentPDF(pdf.getAbsolutePath());
        List<Runnable> tasks = new ArrayList<>();
        // Background tasks are collected instead of run, so the test decides the order in which
        // they run.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.nav_recent);
        RecentFragment recent = (RecentFragment) shown(main);

        // Reversing the list runs the task queued last, the refresh at resume, before the one
        // queued first, the load at view creation. The looper is idled after each task so its
        // result reaches the adapter before the next task runs.
        Collections.reverse(tasks);
        for (Runnable task : tasks) {
            task.run();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The PDF must still be listed whichever task finishes last. The check is at least one
        // because the shared database may hold more entries.
        assertTrue(recent.adapter.getItemCount() >= 1);
    }

    @Test
    public void firstBackAsksForARatingThenBackOffersTheExitSheet() {
        Main main = startMain();

        // The first Back, while isFirstRun in PREFERENCE2 is still unset, shows the rating prompt
        // instead of leaving.
        main.onBackPressed();
        AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // The positive button leads to the store listing for this package; idling lets posted work
        // start that intent before it is read.
        rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        assertEquals("This app is pretty cool !", store.getStringExtra(Intent.EXTRA_TEXT));
        // The flag is now false, so the next Back skips the rating and offers the exit sheet.
        assertFalse(main.getSharedPreferences("PREFERENCE2", 0).getBoolean("isFirstRun", true));

        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof BottomSheetDialog);
        // Tapping Exit must both dismiss the sheet and finish Main.
        exit.findViewById(R.id.txtExit).performClick();
        assertFalse(exit.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerCopiesTheToolIdAndWritesToHelp() {
        // commit writes synchronously, so the tool id is already stored when Main reads it during
        // startup.
        AppPrefs.getPrefs().edit().putString("tool_id", "T-42").commit();
        Main main = startMain();

        main.findViewById(R.id.toolIdCopy).performClick();
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        // The first item of the copied clip must carry the stored tool id exactly as stored.
        assertEquals("T-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        main.findViewById(R.id.llHelp).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals("mailto:support@vendor.example", mail.getDataString());
    }

    @Test
    public void aLockedToolOffersTheUpgradeUntilItsPassIsRedeemed() {
        Main main = startMain();
        // Without the one-day pass the card shows the upgrade dialog and starts nothing, which the
        // null check below confirms.
        main.findViewById(R.id.cardRemovePages).performClick();
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        upgrade.findViewById(R.id.startUpgradeButton).performClick();
        assertEquals(ActivityPremium.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The string "true" under remove_page_one_day counts as the redeemed pass, and the same
        // card now opens RemovePages directly.
        AppPrefs.getPrefs().edit().putString("remove_page_one_day", "true").commit();
        main.findViewById(R.id.cardRemovePages).performClick();
        assertEquals(RemovePages.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
