/*
 * Dialog button callback that holds a file name captured at construction and passes it to a
 * FileNameCallback when pressed. It ignores which button was pressed, so it must be attached only
 * to the button that should proceed.
 */
package app.dialogs;

import app.callbacks.FileNameCallback;
import dialogs.DialogAction;
import dialogs.AppDialog;

/**
 * OK of the overwrite warning after a file-name prompt: hands the entered name on.
 */
public final class FileNameButtonCallback implements AppDialog.ButtonCallback {
    public final FileNameCallback callback;
    public final String fileName;

    public FileNameButtonCallback(FileNameCallback callback, String fileName) {
        this.callback = callback;
        this.fileName = fileName;
    }

    @Override
    public void onClick(AppDialog dialog, DialogAction which) {
        callback.onFileName(fileName);
    }
}
