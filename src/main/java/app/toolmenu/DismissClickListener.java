/*
 * Click listener that dismisses the dialog passed to its constructor; onClick never reads the
 * stored which value, so it plays no part in what happens.
 */
package app.toolmenu;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    // Variant selector; every variant dismisses the dialog
    public final int which;
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int which) {
        this.which = which;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
