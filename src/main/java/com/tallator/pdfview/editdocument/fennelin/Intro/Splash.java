package com.tallator.pdfview.editdocument.fennelin.Intro;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.AppUtils;
import app.common.HideViewRunnable;
import app.pdfreader.listeners.ToolCallbacks;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;
import com.tallator.pdfview.editdocument.fennelin.R;

import f.k_2;

import java.util.Objects;

import app.listeners.ClickDispatcher;

import update.StartUpdateRunnable;

import z8.b_2;
import z8.j_2;

public class Splash extends g.h_2 implements b_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.resetFontScale(getResources().getConfiguration(), this);

        setContentView(R.layout.activity_splash);

        // The manager is fetched again in onStart, so the field always holds the one from the
        // latest start.
        appUpdateManager = k_2.k(this);
        int SPLASH_TIME_OUT = 4000;
        // HideViewRunnable runs 4000 ms after creation. The no-argument Handler posts to this
        // thread's looper, the main thread here.
        new Handler().postDelayed(new HideViewRunnable(Splash.this), SPLASH_TIME_OUT);

    }

    public static final int updateRequestCode = 0;

    public q8.b_2 appUpdateManager;
    /**
     * Once the update is installed the listener removes itself, so it stops reacting to later
     * state changes.
     */
    public u8.a_2 installStateListener = state -> {
        InstallState installState = (InstallState) state;
        // 11: the update has been downloaded
        if (installState.c() == 11) {
            showUpdateDownloadedSnackbar();
        } else {
            // 4: the update has been installed
            if (installState.c() == 4) {
                if (appUpdateManager != null) {
                    appUpdateManager.e(this.installStateListener);
                }
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        appUpdateManager = k_2.k(Splash.this);
        // Registered on every start and removed in onStop, so callbacks only arrive while the
        // activity is visible.
        appUpdateManager.d(installStateListener);

        j_2 appUpdateInfoTask = appUpdateManager.c();
        ToolCallbacks successListener = new ToolCallbacks(this);
        Objects.requireNonNull(appUpdateInfoTask);
        appUpdateInfoTask.a(z8.d_2.a, successListener);
    }

    @Override
    public void onSuccess(Object result) {
        q8.a_2 appUpdateInfo = (q8.a_2) result;
        // An update already in progress is resumed before downloaded or available states are
        // considered. Reordering these checks changes which path wins.
        if (appUpdateInfo.a == 3) { // developer-triggered update already in progress
           // The update is started off the main thread.
           new Thread( new StartUpdateRunnable(Splash.this,appUpdateInfo,this)).start();
        } else if (appUpdateInfo.b == 11) { // update already downloaded
            showUpdateDownloadedSnackbar();
        } else if (appUpdateInfo.a == 2) { // update available
            if (appUpdateInfo.a(1)) // immediate update allowed
                new Thread(new StartUpdateRunnable(Splash.this,appUpdateInfo,this)).start();
            else if (appUpdateInfo.a(0)) { // flexible update allowed
                // Duration 0 is Snackbar.LENGTH_LONG.
                Snackbar.j(findViewById(R.id.rl_splash), "An update is available and accessible in More.", 0).m();
            }
        }
    }

    public final void showUpdateDownloadedSnackbar() {

        // LENGTH_INDEFINITE keeps the prompt on screen until INSTALL is tapped or it is dismissed.
        Snackbar snackbar = Snackbar.j(findViewById(R.id.rl_splash), "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);
        snackbar.l("INSTALL", new ClickDispatcher(this));
        int color = getResources().getColor(R.color.appColor);
        // The cast assumes the first child of the snackbar view is its SnackbarContentLayout. Any
        // other layout throws ClassCastException here.
        View snackView = snackbar.c.getChildAt(0);
        SnackbarContentLayout textView = (SnackbarContentLayout)snackView;
        textView.getActionView().setTextColor(color);
        snackbar.m();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onStop() {
        super.onStop();
        if (appUpdateManager != null) {
            appUpdateManager.e(installStateListener);
        }
    }
}
