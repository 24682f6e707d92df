/*
 * Meant to run after a delay. When it runs, it dismisses the given dialog only while the
 * RedeemFragment it was created with is still added; once the fragment is detached, the run does
 * nothing.
 */
package app.common;

import android.app.Dialog;

import app.coin.RedeemFragment;

/**
 * Closes the redemption congratulation dialog a few seconds after it was shown, unless the
 * fragment has left its screen meanwhile (its window, and the dialog with it, is gone then).
 */
public final class DismissDialogRunnable implements Runnable {
    public final RedeemFragment fragment;
    public final Dialog dialog;

    public DismissDialogRunnable(RedeemFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            dialog.dismiss();
        }
    }
}
