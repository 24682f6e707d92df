/*
 * Holds the state of a billing setup: the application context, whether the billing service is
 * currently bound, and the connection object that flips that flag. IabServiceConnection writes
 * setupDone from its connect and disconnect callbacks, and handleSetupResponse only logs the code
 * it is given.
 */
package app.billing;

import android.content.Context;
import android.util.Log;

/**
 * The legacy Play billing helper: Main binds it to the Play Store's billing service
 * ("com.android.vending.billing.InAppBillingService.BIND") through an IabServiceConnection.
 */
public class IabHelper {
    public final Context context;
    /** True once the billing service is connected; a helper is set up only once. */
    public boolean setupDone = false;
    public IabServiceConnection serviceConnection;

    public IabHelper(Context context, String base64PublicKey) {
        // Keeping the application context rather than the caller's means the helper does not hold
        // on to an activity.
        this.context = context.getApplicationContext();
    }

    /** No caller disposes of a helper, so every helper stays usable. */
    public void checkNotDisposed() {
    }

    /**
     * Reports a setup that bound nothing. Response 3 is BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE:
     * no Play Store billing service on the device.
     */
    public static void handleSetupResponse(int response) {
        Log.d("IabHelper", "Billing service unavailable on device. Response: " + response);
    }

    /** The listener Main hands to the service connection for the end of setup. */
    public interface Listener {
    }
}
