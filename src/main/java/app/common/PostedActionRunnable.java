/*
 * Packs four unrelated deferred actions into one Runnable. Each constructor records a target
 * object and a kind number, and run casts the target back by kind. Because the constructor fixes
 * the kind, the cast in run always matches the stored object. The Splash branch picks the next
 * screen from two stored prefs, the metadata branch shows a toast, and the last two act directly
 * on a drawer toggle or a view.
 */
package app.common;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;

import app.AppPrefs;

import com.tallator.pdfview.editdocument.fennelin.Intro.Splash;
import com.tallator.pdfview.editdocument.fennelin.MetaData.EditMetadataActivity;
import com.tallator.pdfview.editdocument.fennelin.Other.Home;
import com.tallator.pdfview.editdocument.fennelin.Other.LanguageActivity;
import com.tallator.pdfview.editdocument.fennelin.Other.Main;
import com.tallator.pdfview.editdocument.fennelin.R;

/**
 * A posted step, chosen by the constructor: 0 leaves Splash for the next screen, 1 warns that the
 * PDF whose metadata was to be saved is encrypted, 2 syncs the drawer toggle, 3 hides a view.
 */
public final class PostedActionRunnable implements Runnable {
    public final int kind;
    /**
     * The field is typed as Object so that it can hold any of the four targets; only run's switch
     * knows the real type.
     */
    public final Object target;

    public PostedActionRunnable(Splash splash) {
        this.kind = 0;
        this.target = splash;
    }

    public PostedActionRunnable(EditMetadataActivity.SaveMetadataTask task) {
        this.kind = 1;
        this.target = task;
    }

    public PostedActionRunnable(ActionBarDrawerToggle toggle) {
        this.kind = 2;
        this.target = toggle;
    }

    public PostedActionRunnable(View view) {
        this.kind = 3;
        this.target = view;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // Routes as Intro does: a logged-in user with a language goes to Main, one without
                // a language to LanguageActivity, anyone else to Home.
                Splash splash = (Splash) target;
                Class<?> next;
                // Both values are compared as exact strings. For example, a login status of
                // lowercase "yes" routes to Home.
                if (AppPrefs.getLoginStatus().equals("Yes") && AppPrefs.getLanguageStatus().equals("true")) {
                    next = Main.class;
                } else if (AppPrefs.getLoginStatus().equals("Yes")) {
                    next = LanguageActivity.class;
                } else {
                    next = Home.class;
                }
                splash.startActivity(new Intent(splash, next));
                // finish keeps Splash off the back stack, so Back from the next screen does not
                // return to it.
                splash.finish();
                return;
            }
            case 1: {
                EditMetadataActivity.SaveMetadataTask task = (EditMetadataActivity.SaveMetadataTask) target;
                // The toast takes its context from the task's progress dialog, so this branch
                // needs only the task and not an activity.
                Toast.makeText(task.progressDialog.getContext(), R.string.encrypted_pdf, Toast.LENGTH_LONG).show();
                return;
            }
            case 2:
                ((ActionBarDrawerToggle) target).syncState();
                return;
            default:
                ((View) target).setVisibility(View.GONE);
        }
    }
}
