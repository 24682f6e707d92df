/*
 * Tracks the billing service binding for one IabHelper by writing its setupDone flag from the
 * system's connect and disconnect callbacks.
 */
package app.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Connection to the Play Store's legacy billing service: the helper counts as set up while the
 * service is connected.
 */
public class IabServiceConnection implements ServiceConnection {
    public final IabHelper helper;
    public final IabHelper.Listener listener;

    public IabServiceConnection(IabHelper helper, IabHelper.Listener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        helper.setupDone = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // A dropped connection clears the flag again, so setupDone follows the live binding rather
        // than one past success.
        helper.setupDone = false;
    }
}
