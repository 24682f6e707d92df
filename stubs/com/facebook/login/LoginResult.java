// Stand-in for the Facebook SDK (facebook-login, not served): LoginResult. Login here always ends
// cancelled, so none is ever made.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
