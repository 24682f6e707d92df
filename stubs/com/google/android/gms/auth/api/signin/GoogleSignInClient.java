// Stand-in for Google Sign-In (play-services-auth, not on the class path): GoogleSignInClient. Its
// sign-in intent names the sign-in screen, which no app here answers; the result the caller gets
// back carries no account, so the sign-in ends cancelled.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
