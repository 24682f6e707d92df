/*
 * Reuses Login's whole screen and sign-in flow, adds a hook that logs in a Facebook profile, and
 * sends the back button on into the app.
 */
package com.tallator.pdfview.editdocument.fennelin.Other;

import android.content.Intent;

import com.tallator.pdfview.editdocument.fennelin.User.Login;

import app.AppPrefs;

/**
 * First screen for a user who is not logged in: the login screen, whose close button goes on
 * into the app as a guest.
 */
public class Home extends Login {
    /** Request code of the Google sign-in screen. */
    public static int requestCode = 9001;

    // Facebook profile read (DelegatingTask kind 5): log in with it on the server
    public void onLoginComplete(String type) {
        // The type string is passed unchanged to Login.login, which sends it to the server as the
        // login kind.
        login(type);
    }

    @Override
    public void onBackPressed() {
        // Main opens only when the stored language status is exactly "true". finish then removes
        // this screen from the back stack.
        startActivity(new Intent(this, AppPrefs.getLanguageStatus().equals("true") ? Main.class : LanguageActivity.class));
        finish();
    }
}
