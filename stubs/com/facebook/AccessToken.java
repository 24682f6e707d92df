// Stand-in for the Facebook SDK (facebook-core, not served): AccessToken. Login here always ends
// cancelled, so none is ever made.
package com.facebook;

public final class AccessToken {
    private final String userId;

    AccessToken(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
