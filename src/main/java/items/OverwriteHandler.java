/*
 * Stateless, so the single INSTANCE serves as the Cancel callback of every such warning.
 */
package items;

import dialogs.DialogAction;
import dialogs.AppDialog;

/**
 * Cancel of the sign overwrite warning: closes the warning and keeps the file.
 */
public final class OverwriteHandler implements AppDialog.ButtonCallback {
    public static final OverwriteHandler INSTANCE = new OverwriteHandler();

    @Override
    public void onClick(AppDialog dialog, DialogAction which) {
        // AppDialog also dismisses after this callback returns.
        dialog.dismiss();
    }
}
