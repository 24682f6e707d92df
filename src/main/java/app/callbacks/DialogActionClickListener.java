/*
 * Handles two taps in the sheet dialogs built by SettingsOptionClickListener. Action 0 opens the
 * stored dev_twitter link with a VIEW intent. Any other value opens the dialer prefilled with the
 * stored chat number. Both branches then dismiss the dialog.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tallator.pdfview.editdocument.fennelin.Other.Settings;

import java.util.Objects;

import app.AppPrefs;

public final class DialogActionClickListener implements View.OnClickListener {
    public final Settings activity;
    public final Dialog dialog;
    public final int action;

    public DialogActionClickListener(Settings activity, Dialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Activity activity = this.activity;
                Dialog dialog = this.dialog;
                Objects.requireNonNull(activity);
                Intent intent = new Intent("android.intent.action.VIEW");
                // An unset dev_twitter key falls back to an empty string. Nothing wraps
                // startActivity, so an unresolvable URI throws before dismiss runs.
                intent.setData(Uri.parse(AppPrefs.getPrefs().getString("dev_twitter", "")));
                activity.startActivity(intent);
                dialog.dismiss();
                return;
            default:
                Activity callHost = this.activity;
                Dialog callDialog = this.dialog;
                Objects.requireNonNull(callHost);
                Intent callIntent = new Intent("android.intent.action.DIAL");
                // DIAL only prefills the dialer. Unlike the chat path in
                // ContactDialogClickListener, this branch adds no 91 prefix to the number.
                callIntent.setData(Uri.parse("tel:" + AppPrefs.getChatNo()));
                callHost.startActivity(callIntent);
                callDialog.dismiss();
                return;
        }
    }
}
