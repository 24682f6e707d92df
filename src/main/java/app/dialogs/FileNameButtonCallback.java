package app.dialogs;

import app.callbacks.FileNameCallback;
import dialogs.DialogAction;
import dialogs.PasswordDialog;

/**
 * OK of the overwrite warning after a file-name prompt: hands the entered name on.
 */
public final class FileNameButtonCallback implements PasswordDialog.ButtonCallback {
    public final FileNameCallback callback;
    public final String fileName;

    public FileNameButtonCallback(FileNameCallback callback, String fileName) {
        this.callback = callback;
        this.fileName = fileName;
    }

    @Override
    public void onClick(PasswordDialog dialog, DialogAction which) {
        callback.onFileName(fileName);
    }
}
