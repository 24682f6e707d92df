/*
 * Stores a received string as the FCM id through AppPrefs when used as a success listener, and as
 * a function returns D called on an h1.g_2.
 */
package app.common;

import app.AppPrefs;

public final class ResultHandler implements o.a_2, k7.f_2 {
    public static final ResultHandler VALUE_GETTER = new ResultHandler(0);
    public static final ResultHandler VALUE_SETTER = new ResultHandler(1);

    public ResultHandler(int kind) {
    }

    @Override
    public void onSuccess(Object obj) {
        AppPrefs.setFcmId((String) obj);
    }

    @Override
    public Object apply(Object obj) {
        return ((h1.g_2) obj).D();
    }
}
