package items;

import dialogs.DialogAction;
import dialogs.PasswordDialog;

/**
 * Cancel of the sign overwrite warning: closes the warning and keeps the file.
 */
public final class OverwriteHandler implements PasswordDialog.ButtonCallback {
    public static final OverwriteHandler INSTANCE = new OverwriteHandler();

    @Override
    public void onClick(PasswordDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
