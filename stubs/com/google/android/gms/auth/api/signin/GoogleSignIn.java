// Stand-in for Google Sign-In (play-services-auth, not on the class path): GoogleSignIn. It answers
// cancelled: a sign-in result never holds an account, and reading it fails with status 12501
// (GoogleSignInStatusCodes.SIGN_IN_CANCELLED).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static final int SIGN_IN_CANCELLED = 12501;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // The intent is ignored; the SDK reads the account or the error out of it.
        return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
    }
}
