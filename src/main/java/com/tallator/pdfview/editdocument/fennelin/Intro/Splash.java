/*
 * Shows a splash layout and posts PostedActionRunnable to run four seconds after creation. While
 * the screen is started, it checks Google Play for an app update. onStart creates an
 * AppUpdateManager, registers installStateListener and requests the update info on the main
 * thread, with onSuccess acting on an AppUpdateInfo result. onStop unregisters the listener, so
 * install-state callbacks are tied to the started period. A downloaded update is announced through
 * showUpdateDownloadedSnackbar, whose INSTALL action goes to ClickDispatcher.
 */
package com.tallator.pdfview.editdocument.fennelin.Intro;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.AppUtils;
import app.common.PostedActionRunnable;
import app.pdfreader.listeners.ToolCallbacks;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.tallator.pdfview.editdocument.fennelin.R;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.util.Objects;

import app.listeners.ClickDispatcher;

import update.StartUpdateRunnable;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import androidx.appcompat.app.AppCompatActivity;

public class Splash extends AppCompatActivity implements OnSuccessListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.resetFontScale(getResources().getConfiguration(), this);

        setContentView(R.layout.activity_splash);

        // onStart replaces this manager with a fresh instance before any listener is registered,
        // so this one is used only until then.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        int splashTimeOut = 4000;
        // PostedActionRunnable runs 4000 ms after creation. The no-argument Handler posts to this
        // thread's looper, the main thread here.
        new Handler().postDelayed(new PostedActionRunnable(Splash.this), splashTimeOut);

    }

    public static final int UPDATE_REQUEST_CODE = 0;

    public com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager;
    /**
     * Reacts to install-state changes for the manager it is registered on. A finished download
     * prompts the install snackbar, and once installed the listener removes itself.
     */
    public com.google.android.play.core.install.InstallStateUpdatedListener installStateListener = state -> {
        // 11: the update has been downloaded
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateDownloadedSnackbar();
        } else {
            // 4: the update has been installed
            if (state.installStatus() == InstallStatus.INSTALLED) {
                if (appUpdateManager != null) {
                    appUpdateManager.unregisterListener(this.installStateListener);
                }
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // A new manager is created on each start. The listener is registered on this instance,
        // which is the same one onStop unregisters from.
        appUpdateManager = AppUpdateManagerFactory.create(Splash.this);
        appUpdateManager.registerListener(installStateListener);

        Task appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        ToolCallbacks successListener = new ToolCallbacks(this);
        // Throws NullPointerException if no task was returned, before any listener is attached.
        Objects.requireNonNull(appUpdateInfoTask);
        // Runs the listener on the main thread, so any snackbar shown as a result is built on the
        // UI thread.
        appUpdateInfoTask.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, successListener);
    }

    /**
     * Checks are made in order. An update already in progress is resumed first, then an update
     * downloaded but not installed gets the install snackbar. A fresh update starts at once when
     * IMMEDIATE is allowed, or only shows a notice when just FLEXIBLE is allowed.
     */
    @Override
    public void onSuccess(Object result) {
        // The cast throws ClassCastException if the result is not an AppUpdateInfo.
        com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo = (com.google.android.play.core.appupdate.AppUpdateInfo) result;
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
           // StartUpdateRunnable runs on a new background thread, not on the main thread this
           // callback uses.
           new Thread( new StartUpdateRunnable(Splash.this,appUpdateInfo,this)).start();
        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateDownloadedSnackbar();
        } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
                new Thread(new StartUpdateRunnable(Splash.this,appUpdateInfo,this)).start();
            else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                Snackbar.make(findViewById(R.id.rl_splash), "An update is available and accessible in More.", Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The snackbar is indefinite, so it stays until the user acts on it or dismisses it.
     */
    public final void showUpdateDownloadedSnackbar() {

        Snackbar snackbar = Snackbar.make(findViewById(R.id.rl_splash), "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("INSTALL", new ClickDispatcher(this));
        int color = getResources().getColor(R.color.appColor);
        // Reaches the action button through the snackbar view's first child, which must be a
        // SnackbarContentLayout or the cast throws.
        View snackView = ((android.view.ViewGroup) snackbar.getView()).getChildAt(0);
        SnackbarContentLayout contentLayout = (SnackbarContentLayout)snackView;
        contentLayout.getActionView().setTextColor(color);
        snackbar.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so no install-state callbacks arrive while the
        // activity is stopped.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
    }
}
