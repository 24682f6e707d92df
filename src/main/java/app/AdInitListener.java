package app;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * This listener will get called when the Mobile Ads SDK has finished initializing.
 */
public final class AdInitListener implements OnInitializationCompleteListener {
    /**
     * One shared listener, created eagerly in the static initializer, so every registration passes
     * the same object.
     */
    public static final AdInitListener instance;

    static {
        instance = new AdInitListener();
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
