// Stand-in for the Facebook SDK (facebook-core, not served): FacebookSdk, with only the call the
// app makes at start. The other Facebook stand-ins here need no set-up (login always ends
// cancelled, no Graph request reaches a network), so there is nothing left to start.
package com.facebook;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void fullyInitialize() {
    }
}
