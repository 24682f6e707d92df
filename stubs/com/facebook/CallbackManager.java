// Stand-in for the Facebook SDK (facebook-core, not served): CallbackManager. It hands the result
// of the login screen (request code 64206) to the callback LoginManager registered; the stand-in
// login never yields an access token, so that callback hears onCancel.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {
    int LOGIN_REQUEST_CODE = 64206;

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void registerCallback(int requestCode, FacebookCallback<?> callback);

    final class Factory {
        public static CallbackManager create() {
            Map<Integer, FacebookCallback<?>> callbacks = new HashMap<>();
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    FacebookCallback<?> callback = callbacks.get(requestCode);
                    if (callback == null) {
                        return false;
                    }
                    // Any result on a registered code ends in onCancel here, whatever resultCode
                    // or data it carries; the SDK reads the returned data and reports success or
                    // error.
                    callback.onCancel();
                    return true;
                }

                @Override
                public void registerCallback(int requestCode, FacebookCallback<?> callback) {
                    callbacks.put(requestCode, callback);
                }
            };
        }
    }
}
