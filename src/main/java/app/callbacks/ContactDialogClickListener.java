/*
 * Handles taps on two icons in the contact sheets, with the branch chosen by an action code fixed
 * at construction. Code 0 checks whether the com.whatsapp package is installed. If it is, the code
 * opens a chat with the stored number; if not, it opens the app's market page. Any other code
 * opens the stored developer mail address with a VIEW intent. Both branches dismiss the dialog
 * after the launch attempt, and do so even when a caught exception ends the attempt.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.Toast;

import com.tallator.pdfview.editdocument.fennelin.Other.Settings;

import java.util.Objects;

import app.AppPrefs;

public final class ContactDialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 runs the chat path and every other value runs the mail
     * path. SettingsOptionClickListener passes 0 from the developer dialog and 1 from the contact
     * dialog.
     */
    public final int action;
    public final Settings activity;
    public final Dialog dialog;

    public ContactDialogClickListener(Settings activity, Dialog dialog, int action) {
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
                // Opens a WhatsApp chat with the contact number, or its store page when WhatsApp is missing
                try {
                    boolean isWhatsappInstalled = true;
                    PackageManager manager = activity.getPackageManager();
                    try {
                        // The lookup serves only as a presence check. The returned info is
                        // discarded, and a NameNotFoundException for an absent package clears the
                        // flag.
                        manager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        isWhatsappInstalled = false;
                    }
                    Intent wapp;
                    if (isWhatsappInstalled) {
                        wapp = new Intent("android.intent.action.MAIN");
                        wapp.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                        // The jid is the literal 91 followed by the stored chat number, with
                        // separators such as spaces or dashes removed by stripSeparators, then
                        // given the @s.whatsapp.net suffix.
                        String mobiNo = PhoneNumberUtils.stripSeparators("91" + AppPrefs.getChatNo());
                        wapp.putExtra("jid", mobiNo + "@s.whatsapp.net");
                    } else {
                        Uri uri = Uri.parse("market://details?id=com.whatsapp");
                        wapp = new Intent("android.intent.action.VIEW", uri);
                        Toast.makeText(activity, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                    }
                    activity.startActivity(wapp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                return;
            default:
                Activity mailHost = this.activity;
                Dialog mailDialog = this.dialog;
                Objects.requireNonNull(mailHost);
                try {
                    // The stored mail value is parsed as it is, with no scheme added here. The
                    // subject and body extras are empty strings.
                    Intent mail = new Intent("android.intent.action.VIEW", Uri.parse(AppPrefs.getDevMail()));
                    mail.putExtra(Intent.EXTRA_SUBJECT, "");
                    mail.putExtra(Intent.EXTRA_TEXT, "");
                    mailHost.startActivity(mail);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                mailDialog.dismiss();
                return;
        }
    }
}
