package com.tallator.pdfview.editdocument.fennelin.Ads;

import androidx.lifecycle.e_2;
import androidx.lifecycle.f_2;
import androidx.lifecycle.j_2;

import java.util.Map;

import q8.i_2;

/**
 * Routes ON_START to AppOpenManager.onStart and ignores every other event.
 */
public class AppOpenManager_LifecycleAdapter implements e_2 {

    public final AppOpenManager manager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(j_2 owner, f_2.b_2 event, boolean onAny, i_2 logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            // The manager has no any-event handler.
            return;
        }
        if (event == f_2.b_2.ON_START) {
            if (hasLogger) {
                // Skip the call if the logger already recorded onStart for this event.
                Integer called = (Integer) ((Map) logger.l2).get("onStart");
                // Bit 1 marks onStart as already called. A mask of 0 becomes 1 and the call runs;
                // a mask of 1 returns early.
                int mask = called != null ? called : 0;
                boolean wasCalled = (mask & 1) != 0;
                ((Map) logger.l2).put("onStart", mask | 1);
                if (wasCalled) {
                    return;
                }
            }
            manager.onStart();
        }
    }
}
