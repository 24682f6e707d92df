/*
 * Routes lifecycle events to AppOpenManager. ON_START is the only event handled, and it forwards
 * to manager.onStart.
 */
package com.tallator.pdfview.editdocument.fennelin.Ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    public final AppOpenManager manager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // AppOpenManager has no handler for all events, so the onAny pass has nothing to call.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // Skip the call if the logger already recorded onStart for this event.
            if (hasLogger && !logger.approveCall("onStart", 1)) {
                return;
            }
            manager.onStart();
        }
    }
}
